/*
 * Holds one location fix. The coordinates default to 0.0 and the address parts to null. resetGis
 * overwrites all nine fields together, so a part the new fix lacks becomes null instead of keeping
 * the previous fix's value.
 */
package com.bralavia.location.data

/**
 * One location fix as LocationUtil answers it: coordinates and the address parts of the fix.
 */
class LocateInfo {
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var adCode: String? = null
    var streetNum: String? = null
    var address: String? = null

    fun resetGis(
        longitude: Double, latitude: Double, province: String?, city: String?, district: String?,
        street: String?, adCode: String?, streetNum: String?, address: String?
    ) {
        this.longitude = longitude
        this.latitude = latitude
        this.province = province
        this.city = city
        this.district = district
        this.street = street
        this.adCode = adCode
        this.streetNum = streetNum
        this.address = address
    }
}
