/* Stand-in for Xiaomi push's message sender com.xiaomi.mipush.sdk.ak (the push server, plain stand-in): logs each
 * message it would send (tag "MiPush") and keeps the last one in lastSent for a test to read. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;
import com.xiaomi.push.hc;
import com.xiaomi.push.ib;

public class ak {
    private static final ak instance = new ak();
    public ib lastSent;

    public static ak a(Context context) {
        return instance;
    }

    public void a(ib message, hc actionType, boolean encrypt, Object metaInfo) {
        lastSent = message;
        Log.i("MiPush", "send " + actionType + " " + message);
    }
}
