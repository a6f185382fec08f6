package com.bralavia.ptl.dispatch.protocol

import android.content.Intent
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack

/**
 * One native capability. T is the type that the call's params are parsed into.
 */
interface IProtocol<T> {

    fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: T?)

    /**
     * The activity request codes whose results this protocol handles.
     */
    fun useCode(): IntArray?

    fun onActivityResult(ptlInterface: PtlPluginInterface, callback: ICallBack, requestCode: Int, resultCode: Int, data: Intent?)
}
