package com.bralavia.ptl.impl.umeng

import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.model.PtlResponse
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Answers a share's outcome on the call's callback: done is a success, cancelled a cancel, and an
 * error a biz error 1 with the error's message (empty when there is none).
 */
class UmengShareActionListener(private val callback: ICallBack) : UMShareListener {

    override fun onStart(platform: SHARE_MEDIA) {
    }

    override fun onResult(platform: SHARE_MEDIA) {
        callback.onResponse(PtlResponse.responseWithBizSuccess(null))
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
        callback.onResponse(PtlResponse.responseWithBizError(1, t?.message ?: ""))
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        callback.onResponse(PtlResponse.responseWithBizCancel())
    }
}
