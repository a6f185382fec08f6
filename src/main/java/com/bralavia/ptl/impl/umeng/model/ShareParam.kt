package com.bralavia.ptl.impl.umeng.model

/**
 * shareType is required (one of ShareExecute's type names); the others may be null.
 */
data class ShareParam(
    var platform: String?,//分享平台
    var shareType: String,//分享类型
    var shareInfo: ShareInfo?,//分享内容
    var miniInfo: MiniInfo?//小程序信息
)
