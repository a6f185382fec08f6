/*
 * Runs an Alipay payment: pay() submits a background task that calls the SDK's PayTask.payV2 with
 * the order string, then turns the returned resultStatus into exactly one PayCallBack call.
 */
package com.bralavia.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.bralavia.common.util.task.SimpleTaskCallback
import com.bralavia.common.util.task.TaskUtil

class Alipay(
    private val activity: Activity?,
    private val payInfo: String,
    private val callback: PayCallBack
) {
    fun pay() {
        TaskUtil.submitTask("alipay", object : SimpleTaskCallback() {
            override fun onResult(result: Map<String, String>) {
                // Only 9000, 8000 and 6001 get their own callback; any other code, or -9999 when
                // resultStatus is absent, goes to onFail with that code.
                when (val code = result["resultStatus"]?.toInt() ?: -9999) {
                    9000 -> callback.onSuccess(9000, "支付成功")
                    8000 -> callback.onPay(8000, "支付处理中")
                    6001 -> callback.onCancel(6001, "支付取消")
                    else -> callback.onFail(code, "支付出现异常")
                }
            }

            override fun onBackground(): Map<String, String> {
                val alipay = PayTask(activity)
                return alipay.payV2(payInfo, true)
            }
        })
    }
}
