/*
 * Pairs a nullable alia value with a nullable type; both stay mutable.
 */
package com.bralavia.ptl.impl.umeng.model

data class PushAliaParam(var alia: String?, var type: String?)
