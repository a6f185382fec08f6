/*
 * Runs a payment request by choosing the Alipay or WXPay client from the parameter's platform
 * string. Each client's outcomes are mapped onto the protocol callback: success goes to success,
 * cancel to bizCancel, and failure or onPay to bizError. A missing parameter, missing payment info
 * or unknown platform is answered at once without starting any client.
 */
package com.bralavia.ptl.impl.payment

import com.ehangwork.stl.util.StringUtils
import com.bralavia.pay.Alipay
import com.bralavia.pay.WXPay
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.umeng.model.PayParam

class PayExecute: BaseProtocolInstance<PayParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: PayParam?) {
        // A null parameter ends with an argument error, and the early return lets param be used as
        // non-null below.
        param?:run{
            failArgError(callback)
            return
        }
        // Matching is exact and case-sensitive, so for example "alipay" falls through to the else
        // branch.
        when(param.platform){
            "ALIPAY" ->{
                // Info that StringUtils judges null is reported as business error 1, "payment info
                // is empty", and no payment starts.
                if(StringUtils.isNullString(param.aliPayInfo)){
                    bizError(callback,1,"支付信息为空")
                }else{
                    Alipay(ptlInterface.getPtlActivity(),param.aliPayInfo!!,object:com.bralavia.pay.PayCallBack{
                        override fun onSuccess(code: Int, message: String?) {
                            success(callback)
                        }
                        override fun onFail(code: Int, message: String?) {
                            bizError(callback,code,message?:"支付失败")
                        }
                        override fun onCancel(code: Int, message: String?) {
                            bizCancel(callback)
                        }
                        // onPay is reported like a failure, with the SDK's code and its message or
                        // "payment failed".
                        override fun onPay(code: Int, message: String?) {
                            bizError(callback,code,message?:"支付失败")
                        }
                    }).pay()
                }
            }
            "WEIXIN"->{
                // Only null is rejected here, unlike the string check in the Alipay branch.
                if(param.weixinPayInfo==null){
                    bizError(callback,1,"支付信息为空")
                }else{
                    // The shared instance is given the activity, info and callback before pay()
                    // starts it.
                    WXPay.getInstance().setParam(ptlInterface.getPtlActivity(),param.weixinPayInfo!!,object:com.bralavia.pay.PayCallBack{
                        override fun onSuccess(code: Int, message: String?) {
                            success(callback)
                        }
                        override fun onFail(code: Int, message: String?) {
                            bizError(callback,code,message?:"支付失败")
                        }
                        override fun onCancel(code: Int, message: String?) {
                            bizCancel(callback)
                        }
                        override fun onPay(code: Int, message: String?) {
                            bizError(callback,code,message?:"支付失败")
                        }
                    }).pay()
                }
            }
            else->{
                // Any other platform value gets error 1 with "payment on this platform is not
                // supported".
                bizError(callback,1,"不支持该平台支付")
            }
        }
    }

}
