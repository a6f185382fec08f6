/* Stand-in for the AMap maps SDK (a renderer): the map's control settings. */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true, myLocationButtonEnabled;
    private int logoPosition;

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    /**
     * Setters only store the flag; no control is shown or hidden.
     */
    public void setZoomControlsEnabled(boolean b) { zoomControlsEnabled = b; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButtonEnabled = b; }
    public int getLogoPosition() { return logoPosition; }
    public void setLogoPosition(int p) { logoPosition = p; }
}
