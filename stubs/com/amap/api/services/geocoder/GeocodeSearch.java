/* Stand-in for the AMap search SDK (a server): reverse geocoding handed on to android.location.Geocoder
 * off the main thread; the answer comes back on the main thread. No address found gives CODE_AMAP_SUCCESS
 * with a null address, a failing geocoder an error code. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            LatLonPoint point = query.getPoint();
            RegeocodeAddress address = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                List<Address> found = new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    // Only the first address line from Android's geocoder is kept, as the format
                    // address; AMap's real RegeocodeAddress also carries the province, city,
                    // district and other parts, which this stub leaves out.
                    address = new RegeocodeAddress(found.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            } catch (IllegalArgumentException e) {
                code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
            }
            RegeocodeResult result = new RegeocodeResult(address);
            int rCode = code;
            main.post(() -> {
                if (listener != null) listener.onRegeocodeSearched(result, rCode);
            });
        }, "GeocodeSearch").start();
    }
}
