/*
 * Converts a call's params map into an execute's parameter type. It writes the map to JSON text
 * with fastjson and reads that text back as the first type argument found on the execute class's
 * superclass chain; one shared instance does this for every call.
 */
package com.bralavia.ptl.dispatch.parser

import com.alibaba.fastjson.JSON
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Turns a call's params into the parameter type of an execute: the T of its BaseProtocolInstance.
 */
class JsonParser private constructor() {

    fun parse(params: Map<String?, Any?>?, executeCls: Class<*>): Any? {
        // Null params give a null param, not an empty object.
        if (params == null) {
            return null
        }
        return JSON.parseObject(JSON.toJSONString(params), paramType(executeCls))
    }

    private fun paramType(executeCls: Class<*>): Type {
        var cls: Class<*>? = executeCls
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                // MapExecute extends BaseProtocolInstance<MapParam>, for example, so the walk
                // stops at that superclass and returns MapParam.
                return type.actualTypeArguments[0]
            }
            cls = cls.superclass
        }
        // A class chain with no generic superclass falls back to Any, and fastjson then returns
        // its generic parse.
        return Any::class.java
    }

    companion object {
        private val parser = JsonParser()

        fun instance(): JsonParser {
            return parser
        }
    }
}
