/*
 * Gives every execute empty defaults for the request-code part of IProtocol, and helpers that wrap
 * each kind of answer in a PtlResponse before passing it to the callback.
 */
package com.bralavia.ptl.dispatch.protocol

import android.content.Intent
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.model.PtlResponse

/**
 * Base of every execute: no request codes by default, and the answers built with PtlResponse.
 */
abstract class BaseProtocolInstance<T> : IProtocol<T> {

    /**
     * null: by default an execute claims no request codes.
     */
    override fun useCode(): IntArray? = null

    /**
     * Does nothing; an execute that starts an activity for a result overrides this.
     */
    override fun onActivityResult(ptlInterface: PtlPluginInterface, callback: ICallBack, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Leaving data as null sends a success that carries no data.
     */
    fun success(callback: ICallBack, data: Map<String, Any?>? = null) {
        callback.onResponse(PtlResponse.responseWithBizSuccess(data))
    }

    /**
     * Used when the param is null or lacks a required field, as MapExecute does.
     */
    fun failArgError(callback: ICallBack) {
        callback.onResponse(PtlResponse.responseWithInvalidParams())
    }

    fun bizError(callback: ICallBack, code: Int, message: String) {
        callback.onResponse(PtlResponse.responseWithBizError(code, message))
    }

    fun bizCancel(callback: ICallBack) {
        callback.onResponse(PtlResponse.responseWithBizCancel())
    }
}
