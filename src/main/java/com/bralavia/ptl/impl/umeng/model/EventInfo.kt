package com.bralavia.ptl.impl.umeng.model

/**
 * Only pageAction has a default (0); the other three must be passed, even if null.
 */
data class EventInfo(
    var pageName: String?,//页面名称
    var pageAction: Int = 0,//交互类型
    var eventID: String?,//自定义事件id
    var actionInfo: Map<String, Any>?//自定义参数
)
