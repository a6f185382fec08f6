/*
 * Carries one nullable appId string; the constructor gives it no default.
 */
package com.bralavia.ptl.impl.tools.model

data class OpenAppStoreParam(var appId: String?)
