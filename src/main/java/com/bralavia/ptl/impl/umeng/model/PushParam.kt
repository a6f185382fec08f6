package com.bralavia.ptl.impl.umeng.model

/**
 * The vendor push keys; every field may be null, and a vendor whose pair is incomplete is skipped.
 */
data class PushParam(
    var miAppId: String?,//小米项目ID
    var miAppKey: String?,//小米密钥
    var mzAppId: String?,//魅族项目ID
    var mzAppKey: String?,//魅族密钥
    var oppoAppKey: String?,//OPPO密钥
    var oppoAppSecret: String?//OPPO密钥
)
