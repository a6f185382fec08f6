/* Stand-in for Umeng's Meizu push channel register (vendor push service, plain stand-in): there is no Meizu push
 * service here, so it logs the registration only. */
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "register " + context.getPackageName() + " as " + appId);
    }
}
