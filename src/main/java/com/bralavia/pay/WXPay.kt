/*
 * Starts a WeChat payment from a server-issued order and relays results to the caller. The shared
 * instance must get setParam before pay(), because payInfo and callback are lateinit. pay()
 * prepares WXManager with the order's app id and fails early through the callback when WeChat is
 * missing or too old. Otherwise it sends a PayReq copied field by field from the order. The
 * PayCallBack overrides only forward to the stored callback.
 */
package com.bralavia.pay

import android.app.Activity
import com.bralavia.ptl.impl.umeng.model.WeiXinPayInfo
import com.tencent.mm.opensdk.modelpay.PayReq

class WXPay private constructor() : PayCallBack {
    private var activity: Activity? = null
    private lateinit var payInfo: WeiXinPayInfo
    /**
     * Each setParam replaces this, so results relayed after a second setParam go to the newer
     * caller even if they belong to the first payment.
     */
    private lateinit var callback: PayCallBack

    fun setParam(activity: Activity?, payInfo: WeiXinPayInfo, callback: PayCallBack): WXPay  {
        this.activity = activity
        this.payInfo = payInfo
        this.callback = callback
        return this
    }

    fun pay() {
        WXManager.getInstance().setParam(activity, payInfo.appId).let {
            if (!it.isInstallWXApp()) {
                // Both early failures use -9999, so callers can tell them apart only by the
                // message.
                callback.onFail(-9999, "未安装微信")
                return
            }

            if (!it.isWXAppSupportPay()) {
                callback.onFail(-9999, "该版本微信暂时不支持微信支付")
                return
            }

            val payReq = PayReq()
            payReq.appId = payInfo.appId
            payReq.partnerId = payInfo.partnerId
            payReq.prepayId = payInfo.prepayId
            payReq.packageValue = payInfo.packageValue
            payReq.nonceStr = payInfo.nonceStr
            payReq.timeStamp = payInfo.timeStamp
            payReq.sign = payInfo.sign

            // On this path pay() reports nothing itself; only the two checks above call the
            // callback here.
            it.wxAPI?.sendReq(payReq)
        }
    }

    override fun onSuccess(code: Int, message: String?) {
        callback.onSuccess(code, message)
    }

    override fun onFail(code: Int, message: String?) {
        callback.onFail(code, message)
    }

    override fun onCancel(code: Int, message: String?) {
        callback.onCancel(code, message)
    }

    override fun onPay(code: Int, message: String?) {
        callback.onPay(code, message)
    }

    companion object {
        private var sInstance: WXPay? = null

        @JvmStatic fun getInstance(): WXPay {
            if (sInstance == null) {
                synchronized(WXPay::class.java) {
                    if (sInstance == null) {
                        sInstance = WXPay()
                    }
                }
            }
            return sInstance!!
        }
    }
}
