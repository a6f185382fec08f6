/*
 * Wraps a single nullable, mutable platform string as a data-class parameter.
 */
package com.bralavia.ptl.impl.umeng.model

data class PlatformParam(var platform: String?)
