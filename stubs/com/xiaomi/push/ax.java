/* Stand-in for Xiaomi push's other device ids com.xiaomi.push.ax (a device, small working replacement): the id
 * here is Android's ANDROID_ID; a() says whether Android gives one, a(Map) adds it as "android_id". */
package com.xiaomi.push;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import java.util.Map;

public class ax {
    private final Context context;

    private ax(Context context) {
        this.context = context;
    }

    public static ax a(Context context) {
        return new ax(context);
    }

    public boolean a() {
        return !TextUtils.isEmpty(androidId());
    }

    public void a(Map<String, String> extra) {
        if (a()) {
            extra.put("android_id", androidId());
        }
    }

    private String androidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
