/*
 * Carries the allowsEditing flag read by TakePhotoExecute; it is false unless set.
 */
package com.bralavia.ptl.impl.tools.model

data class TakePhotoParam(var allowsEditing: Boolean = false)
