/* Stand-in for Umeng's UMConfigure (the Umeng servers, plain stand-in): keeps the app key that init is given,
 * for the push stand-in; the other settings have no server to go to. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
    }

    /** The app key given to init, null before it. */
    public static String getAppKey() {
        return appKey;
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
