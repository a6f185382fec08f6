/*
 * Holds an address description and coordinates, each nullable and mutable.
 */
package com.bralavia.ptl.impl.amap.model

data class MapParam(
    var addressDesc: String?,
    var latitude: Double?,
    var longitude: Double?
)
