/* Stand-in for Xiaomi push's registered-app holder com.xiaomi.mipush.sdk.b (push service, plain stand-in):
 * a_7() gives the app id that MiPushClient.registerPush was given. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class b {
    private static final b instance = new b();
    private String appId;

    public static b a_6(Context context) {
        return instance;
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    public String a_7() {
        return appId;
    }
}
