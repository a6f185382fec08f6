/*
 * Holds value, key and iv strings, each defaulting to empty.
 */
package com.bralavia.ptl.impl.tools.model

data class EncryptParam(var value: String = "",
                   var key: String = "",var iv: String = "")
