/* Stand-in for Xiaomi push's MiPushClient (the Xiaomi push service, plain stand-in): registerPush keeps the app
 * context and app id, then runs the client-info update MiPushClient$3 (the project's own file) as the SDK does
 * once it has registered. No anonymous classes here: MiPushClient$3 is the project's class. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    static Context sContext;

    public static void registerPush(Context context, String appId, String appKey) {
        sContext = context.getApplicationContext();
        b.a_6(sContext).setAppId(appId);
        new MiPushClient$3().run();
    }
}
