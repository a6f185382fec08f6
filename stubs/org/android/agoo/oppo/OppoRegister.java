/* Stand-in for Umeng's OPPO push channel register (vendor push service, plain stand-in): there is no OPPO push
 * service here, so it logs the registration only. */
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "register " + context.getPackageName() + " as " + appKey);
    }
}
