/* Stand-in for Xiaomi push's device-id reader com.xiaomi.push.i (a device, small working replacement): f and h
 * read the IMEI and MEID that Android's TelephonyManager gives (null when none or not allowed), a() is the
 * Android user ("space") the app runs in; a(Context, Map) adds no further fields. */
package com.xiaomi.push;

import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import java.util.Map;

public class i {
    public static String f(Context context) {
        try {
            String imei = telephony(context).getImei();
            return TextUtils.isEmpty(imei) ? null : imei;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String h(Context context) {
        try {
            String meid = telephony(context).getMeid();
            return TextUtils.isEmpty(meid) ? null : meid;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void a(Context context, Map<String, String> extra) {
    }

    /** Android's user id of this process (uid / PER_USER_RANGE). */
    public static int a() {
        return Process.myUid() / 100000;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
