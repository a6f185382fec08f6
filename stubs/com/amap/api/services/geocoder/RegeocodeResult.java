/* Stand-in for the AMap search SDK (a server): the answer to a reverse-geocoding request. */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) { this.regeocodeAddress = regeocodeAddress; }

    public RegeocodeAddress getRegeocodeAddress() { return regeocodeAddress; }
}
