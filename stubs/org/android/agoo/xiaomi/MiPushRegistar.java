/* Stand-in for Umeng's Xiaomi push channel register (vendor push service, plain stand-in): registers the app with
 * Xiaomi push through MiPushClient. */
package org.android.agoo.xiaomi;

import android.content.Context;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        MiPushClient.registerPush(context, appId, appKey);
    }
}
