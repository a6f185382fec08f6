package com.bralavia.ptl.impl.umeng.model

/**
 * eventType 0 is a page statistic, 1 a custom event; both fields may be null.
 */
data class TrackEventParam(
    var eventType: Int?,//统计类型
    var eventInfo: EventInfo?//统计信息
)
