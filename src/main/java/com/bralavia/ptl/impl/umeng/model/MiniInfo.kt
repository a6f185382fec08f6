package com.bralavia.ptl.impl.umeng.model

/**
 * Every field may be null, and none has a default value.
 */
data class MiniInfo(
    var minAppId: String?,//小程序id
    var path: String?,//小程序调用路径
    var minImageUrl: String?,//小程序图片
    var minTitle: String?,//小程序标题
    var message: String?,//小程序消息
    var url: String?//链接
)
