/*
 * Carries one nullable path string; the constructor gives it no default.
 */
package com.bralavia.ptl.impl.tools.model

data class PathParam(var path: String?)
