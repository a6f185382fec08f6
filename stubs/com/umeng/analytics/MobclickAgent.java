/* Stand-in for Umeng analytics' MobclickAgent (the Umeng servers, plain stand-in): records each page and event
 * in the log (tag "MobclickAgent") instead of sending it. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "page mode " + mode);
    }

    public static void onPageStart(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "page end " + pageName);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> info) {
        Log.i(TAG, "event " + eventId + " " + info);
    }
}
