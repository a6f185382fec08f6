/*
 * Nullable module, method and parameter map describing one call request.
 */
package com.bralavia.ptl.model

data class PtlParamIn(var module: String?, var method: String?, var params: Map<String?, Any?>?)
