/* Stand-in for the AMap maps SDK (a renderer): how the "my location" dot is drawn (nothing is drawn here). */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle showMyLocation(boolean show) { return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { return this; }
    public MyLocationStyle interval(long ms) { return this; }
    public MyLocationStyle myLocationType(int type) { return this; }
    public MyLocationStyle strokeColor(int color) { return this; }
    public MyLocationStyle radiusFillColor(int color) { return this; }
}
