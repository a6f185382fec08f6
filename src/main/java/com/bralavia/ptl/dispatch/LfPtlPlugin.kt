/*
 * Base class that forwards each call, activity result and teardown to one PtlScheduler built from
 * the interface, the JsonParser and the execute entries. Subclasses expose the protected doExecute
 * through their own entry method.
 */
package com.bralavia.ptl.dispatch

import android.content.Intent
import com.bralavia.ptl.dispatch.parser.JsonParser
import com.bralavia.ptl.dispatch.scheduler.impl.PtlScheduler
import com.bralavia.ptl.model.ProtocolBean
import com.bralavia.ptl.model.PtlParamIn
import io.flutter.plugin.common.MethodChannel

open class LfPtlPlugin ( ptlInterface: PtlPluginInterface , executes :List<ProtocolBean>) {

    private val ptlScheduler = PtlScheduler(ptlInterface, JsonParser.instance(), executes)

    protected fun doExecute(ptlParamIn: PtlParamIn, result: MethodChannel.Result, channel: MethodChannel) {
        ptlScheduler.doExecute(ptlParamIn, result,channel)
    }

    /**
     * Passes the scheduler's Boolean straight back to the caller.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return ptlScheduler.onActivityResult(requestCode, resultCode, data)
    }

    fun onDestroy() {
        ptlScheduler.onDestroy()
    }
}
