/* Stand-in for the AMap location SDK (a device): reports the newest last known fix of Android's
 * LocationManager providers on the main thread, again every interval until stopped (unless once). */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void startLocation() {
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stopLocation() { main.removeCallbacks(locate); }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        AMapLocation result;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
            result = best != null ? new AMapLocation(best)
                    : new AMapLocation(13, "定位失败，没有可用的定位结果", "providers " + manager.getAllProviders() + " have no fix");
        } catch (SecurityException e) {
            result = new AMapLocation(12, "缺少定位权限", String.valueOf(e.getMessage()));
        }
        // Scheduled before the listener runs, so a stopLocation inside it cancels the next attempt.
        if (!option.isOnceLocation()) main.postDelayed(locate, option.getInterval());
        if (listener != null) listener.onLocationChanged(result);
    }
}
