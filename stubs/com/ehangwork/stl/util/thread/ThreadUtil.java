/* Stand-in for the maker's thread helper (com.ehangwork.stl.util.thread): the main thread through Handler/Looper. */
package com.ehangwork.stl.util.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static boolean inMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
