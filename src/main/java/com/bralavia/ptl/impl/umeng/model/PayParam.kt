/*
 * Groups a platform name with payment details for either provider; every field is nullable.
 */
package com.bralavia.ptl.impl.umeng.model

data class PayParam(
    var platform: String?,//支付平台
    var aliPayInfo: String?,//支付宝支付信息
    var weixinPayInfo: WeiXinPayInfo?//微信支付信息
)
