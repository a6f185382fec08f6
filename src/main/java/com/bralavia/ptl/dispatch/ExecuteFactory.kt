/*
 * Creates and caches one protocol instance per execute class. It also remembers which instance
 * claimed each activity request code, so results can be routed back to that instance.
 */
package com.bralavia.ptl.dispatch

import android.util.SparseArray
import com.ehangwork.stl.util.LogUtils
import com.bralavia.ptl.dispatch.protocol.IProtocol
import com.bralavia.ptl.model.ProtocolBean

class ExecuteFactory private constructor() {

    /**
     * Keyed by class, so two ProtocolBeans that name the same execute class share one instance.
     */
    private val instances: MutableMap<Class<*>, IProtocol<Any>> = HashMap()
    // request code -> protocol that handles its activity result
    private val results = SparseArray<IProtocol<*>>()

    /**
     * On a cache miss the class is created by reflection with newInstance and cached, and the
     * request codes from its useCode() are registered. A code that is already taken keeps its
     * first owner, and only an error is logged.
     */
    fun getExecuteInstance(execute: ProtocolBean): IProtocol<Any> {
        val executeCls = execute.executeCls
        var protocol = instances[executeCls]
        if (protocol == null) {
            synchronized(this) {
                try {
                    protocol = executeCls?.newInstance() as IProtocol<Any>?
                    instances[executeCls!!] = protocol!!

                    val key: IntArray? = protocol?.useCode()

						key?.forEach{
							if (results.get(it) == null) {
								results.put(it, protocol)
							} else {
								LogUtils.e("result code 重复，请检查")
							}
						}
                } catch (e: Throwable) {
                    LogUtils.e("get protocol instance error", e)
                }
            }
        }
        return protocol!!
    }



    /**
     * Returns null for a code that no created protocol has claimed.
     */
    fun findProtocolByCode(requestCode: Int): IProtocol<*>? {
        return results.get(requestCode)
    }
    /**
     * Empties both tables, so later lookups create new instances and register their codes again.
     */
    fun clearInstance(){
        instances.clear()
        results.clear()
    }

    companion object {
        val instance  = ExecuteFactory()
    }
}
