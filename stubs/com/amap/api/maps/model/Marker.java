/* Stand-in for the AMap maps SDK (a renderer): a marker on the map, keeping its point and texts. */
package com.amap.api.maps.model;

public final class Marker {
    final MarkerOptions options;
    private LatLng position;
    String title, snippet;
    boolean infoWindowShown;

    public Marker(MarkerOptions options) { this.options = options; }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setTitle(String title) { this.title = title; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public void showInfoWindow() { infoWindowShown = true; }
}
