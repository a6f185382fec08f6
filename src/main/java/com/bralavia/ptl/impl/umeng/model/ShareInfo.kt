package com.bralavia.ptl.impl.umeng.model

/**
 * Every field may be null, and none has a default value.
 */
data class ShareInfo(
    var title: String?,//标题
    var message: String?,//内容
    var imageUrl: String?,//图片
    var url: String?,//链接
    var imageUrls: List<String>?//多图
)
