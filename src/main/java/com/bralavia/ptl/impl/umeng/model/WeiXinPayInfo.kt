package com.bralavia.ptl.impl.umeng.model

/**
 * The WeChat pay order as the server signed it; WXPay copies each field into a PayReq unchanged.
 */
data class WeiXinPayInfo(
    var appId: String?,//微信开放平台appid
    var partnerId: String?,//商户号
    var prepayId: String?,//预支付交易会话id
    var packageValue: String?,//扩展字段
    var nonceStr: String?,//随机字符串
    var timeStamp: String?,//时间戳
    var sign: String?//签名
)
