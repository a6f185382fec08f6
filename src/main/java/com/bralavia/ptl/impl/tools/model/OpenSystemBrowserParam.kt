/*
 * Carries one nullable url string; the constructor gives it no default.
 */
package com.bralavia.ptl.impl.tools.model

data class OpenSystemBrowserParam(var url: String?)
