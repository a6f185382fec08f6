/*
 * Keeps one process-wide WeChat API handle for the payment code. setParam creates the IWXAPI on
 * first use and registers the app id on every call. The other methods read that handle and return
 * false or do nothing while it is still null, so WXPay calls setParam before its checks.
 */
package com.bralavia.pay

import android.app.Activity
import android.content.Intent
import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.PtlCallFlutter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXManager private constructor() {

    var wxAPI: IWXAPI? = null

    fun setParam(activity : Activity?, wxAppId : String?): WXManager {
        // An empty app id is only logged to Flutter; creation and registration still go ahead.
        if (StringUtils.isNullString(wxAppId)) {
            PtlCallFlutter.getInstance().flutterLog("微信支付的appid为空")
        }
        // The handle is created once, with the first activity and app id; later calls reuse it and
        // only repeat registerApp with the new id.
        if (wxAPI == null) {
            wxAPI = WXAPIFactory.createWXAPI(activity, wxAppId, false)
        }
        wxAPI?.registerApp(wxAppId)
        return this
    }

    fun isInstallWXApp(): Boolean {
        return wxAPI?.isWXAppInstalled ?: false
    }

    /**
     * 判断是否支持微信支付
     */
    fun isWXAppSupportPay(): Boolean {
        if (wxAPI != null) {
            // 支持支付的最低微信 API 版本
            return wxAPI!!.wxAppSupportAPI >= 570425345
        }
        return false
    }

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler) {
        wxAPI?.handleIntent(intent, handler)
    }

    companion object {
        private var sInstance: WXManager? = null

        fun getInstance(): WXManager {
            if (sInstance == null) {
                synchronized(WXManager::class.java) {
                    if (sInstance == null) {
                        sInstance = WXManager()
                    }
                }
            }
            return sInstance!!
        }
    }
}
