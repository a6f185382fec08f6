package com.bralavia.ptl.model

/**
 * Binds an execute class to the module and method that Flutter calls it by.
 */
class ProtocolBean private constructor(val executeCls: Class<*>?, val method: String) {

    var module: String? = null
        private set

    fun module(name: String): ProtocolBean {
        module = name
        return this
    }

    companion object {
        fun buildProtocol(cls: Class<*>, method: String): ProtocolBean {
            return ProtocolBean(cls, method)
        }
    }
}
