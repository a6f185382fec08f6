/* Stand-in for Umeng's vivo push channel register (vendor push service, plain stand-in): there is no vivo push
 * service here, so it logs the registration only. */
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("VivoRegister", "register " + context.getPackageName());
    }
}
