/*
 * doExecute looks up a ProtocolBean by module and then by method, parses the params with
 * JsonParser, gets the protocol from ExecuteFactory and runs it with a ResultCallBack that wraps
 * the channel result. Each failure before or during the run becomes a PtlResponse on that same
 * callback. The callback is also stored in pending under its protocol, so onActivityResult can
 * give a later result to the same call; onDestroy drops every stored callback.
 */
package com.bralavia.ptl.dispatch.scheduler.impl

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.ehangwork.stl.util.LogUtils
import com.ehangwork.stl.util.thread.ThreadUtil
import com.bralavia.ptl.dispatch.ExecuteFactory
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.parser.JsonParser
import com.bralavia.ptl.dispatch.protocol.IProtocol
import com.bralavia.ptl.model.ProtocolBean
import com.bralavia.ptl.model.PtlParamIn
import com.bralavia.ptl.model.PtlResponse
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * Finds the execute of a call by module and method, parses its params and answers the call once,
 * on the main thread. Keeps the callback of each protocol's pending call for its activity results.
 */
class PtlScheduler(private val ptlInterface: PtlPluginInterface, private val parser: JsonParser, private val executes: List<ProtocolBean>) {

    /**
     * Holds one entry per protocol instance, so a new call on the same instance replaces the
     * previous callback.
     */
    private val pending: MutableMap<IProtocol<*>, ICallBack> = HashMap()

    fun doExecute(ptlParamIn: PtlParamIn, result: MethodChannel.Result, channel: MethodChannel) {
        val callback = ResultCallBack(result)
        val inModule = executes.filter { it.module == ptlParamIn.module }
        // Checking the module on its own separates the two errors: a known module with an unknown
        // method answers invalid method, and an unknown module answers invalid module.
        if (inModule.isEmpty()) {
            callback.onResponse(PtlResponse.responseWithInvalidModule())
            return
        }
        val execute = inModule.firstOrNull { it.method == ptlParamIn.method }
        if (execute == null) {
            callback.onResponse(PtlResponse.responseWithInvalidMethod())
            return
        }
        val param = try {
            // A null executeCls throws NullPointerException here, which the catch turns into
            // invalid params.
            parser.parse(ptlParamIn.params, execute.executeCls!!)
        } catch (e: Exception) {
            LogUtils.e("parse params error", e)
            callback.onResponse(PtlResponse.responseWithInvalidParams())
            return
        }
        try {
            val protocol = ExecuteFactory.instance.getExecuteInstance(execute)
            // The callback is stored before the run, so it is already in place for any activity
            // result the run starts.
            pending[protocol] = callback
            protocol.doExecute(ptlInterface, callback, param)
        } catch (e: Throwable) {
            LogUtils.e("execute error", e)
            // When the protocol had already answered before throwing, this second response is
            // dropped by ResultCallBack.
            callback.onResponse(PtlResponse.responseWithUnknownError())
        }
    }

    /**
     * Returns true when a protocol claimed the request code and has a pending call.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The result is null, and so false, when no protocol claims the request code.
        val protocol = ExecuteFactory.instance.findProtocolByCode(requestCode) as IProtocol<Any>? ?: return false
        // Returns false when a protocol claims the code but holds no pending call, for example
        // after onDestroy.
        val callback = pending[protocol] ?: return false
        protocol.onActivityResult(ptlInterface, callback, requestCode, resultCode, data)
        return true
    }

    fun onDestroy() {
        pending.clear()
    }

    private class ResultCallBack(private val result: MethodChannel.Result) : ICallBack {
        private var answered = false

        override fun onResponse(response: PtlResponse) {
            ThreadUtil.postMain(Runnable {
                // The flag is read and set on the main thread, so only the first response reaches
                // the result and any later ones are dropped.
                if (!answered) {
                    answered = true
                    // WriteMapNullValue keeps null fields as JSON nulls, so Flutter sees every key
                    // of the response.
                    result.success(JSONObject(JSON.toJSONString(response, SerializerFeature.WriteMapNullValue)))
                }
            })
        }
    }
}
