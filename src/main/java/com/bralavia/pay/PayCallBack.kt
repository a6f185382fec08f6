package com.bralavia.pay

/**
 * Outcome of one payment, with the SDK's code: paid, failed, cancelled by the user, or still being
 * processed.
 */
interface PayCallBack {
    fun onSuccess(code: Int, message: String?)

    fun onFail(code: Int, message: String?)

    fun onCancel(code: Int, message: String?)

    fun onPay(code: Int, message: String?)
}
