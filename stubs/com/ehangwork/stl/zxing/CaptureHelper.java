/* Stand-in for the maker's zxing capture library: the camera scan helper. The camera capture is a device, so no
   camera driver is opened here (getOpenCamera() is null) and no frame is ever decoded; gallery images go through
   CodeUtils. */
package com.ehangwork.stl.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class CaptureHelper {
    private final CameraManager cameraManager = new CameraManager();

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper fullScreenScan(boolean fullScreenScan) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public static class CameraManager {
        /** The opened camera driver; null, as this stand-in opens none. */
        public OpenCamera getOpenCamera() {
            return null;
        }
    }

    public static class OpenCamera {
        public Camera getCamera() {
            return null;
        }
    }
}
