/* Stand-in for Umeng's Huawei push channel register (vendor push service, plain stand-in): there is no Huawei
 * push service here, so it logs the registration only. */
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Application application) {
        Log.i("HuaWeiRegister", "register " + application.getPackageName());
    }
}
