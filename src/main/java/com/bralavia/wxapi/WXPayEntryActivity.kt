/*
 * Handles WeChat payment results in an activity without UI. On creation and on a new intent, the
 * activity's intent is passed to WXManager with this activity. onResp maps pay responses by
 * errCode to WXPay's cancel, fail or success callback and logs each outcome to Flutter. The
 * activity finishes after every response.
 */
package com.bralavia.wxapi

import android.content.Intent
import android.os.Bundle
import com.bralavia.pay.WXManager
import com.bralavia.pay.WXPay
import com.bralavia.ptl.PtlCallFlutter
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 *微信支付结果页  无UI
 */
class WXPayEntryActivity : WXCallbackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WXManager.getInstance().handleIntent(intent, this)
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        WXManager.getInstance().handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)

        // A null response or one that is not a pay command skips the mapping but still reaches
        // finish.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errCode = resp.errCode
            val errorMsg = resp.errStr

            // -2 maps to cancel and 0 to success. Both -1 and any other code, for example -3, go
            // to onFail with the original code and message.
            when (errCode) {
                -2 -> {
                    PtlCallFlutter.getInstance().flutterLog("PAY -- 【微信】支付取消")
                    WXPay.getInstance().onCancel(errCode, errorMsg)
                }
                -1 -> {
                    PtlCallFlutter.getInstance().flutterLog("PAY -- 【微信】errorMsg:$errorMsg")
                    WXPay.getInstance().onFail(errCode, errorMsg)
                }
                0 -> {
                    PtlCallFlutter.getInstance().flutterLog("PAY -- 【微信】支付成功")
                    WXPay.getInstance().onSuccess(errCode, errorMsg)
                }
                else -> {
                    PtlCallFlutter.getInstance().flutterLog("PAY -- 【微信】默认处理，errorMsg:$errorMsg")
                    WXPay.getInstance().onFail(errCode, errorMsg)
                }
            }
        }

        finish()
    }
}
