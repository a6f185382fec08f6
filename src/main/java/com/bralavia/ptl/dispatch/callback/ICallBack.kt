package com.bralavia.ptl.dispatch.callback

import com.bralavia.ptl.model.PtlResponse

/**
 * The answer of one call: the scheduler hands it on to Flutter.
 */
interface ICallBack {
    fun onResponse(response: PtlResponse)
}
