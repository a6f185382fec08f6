/*
 * Wraps the inherited dispatch with a logging step, so each request that arrives through
 * postMessage is recorded before the scheduler handles it.
 */
package com.bralavia.ptl

import com.ehangwork.stl.util.json.JsonUtil
import com.bralavia.ptl.dispatch.LfPtlPlugin
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.model.ProtocolBean
import com.bralavia.ptl.model.PtlParamIn
import io.flutter.plugin.common.MethodChannel

class PtlPluginApiImpl(ptlPluginInterface: PtlPluginInterface, executes: List<ProtocolBean>) :  LfPtlPlugin(ptlPluginInterface,executes) {

    fun postMessage(ptlParamIn: PtlParamIn, result: MethodChannel.Result, channel: MethodChannel) {
        // Params are serialized with JsonUtil so nested values appear in the log line, and the
        // line is written before dispatch, so a request that then fails is still logged.
        PtlCallFlutter.getInstance().flutterLog(String.format("postMessage module: %s method: %s params: %s", ptlParamIn.module, ptlParamIn.method, JsonUtil.toJson(ptlParamIn.params)))
        super.doExecute(ptlParamIn, result,channel)
    }
}
