/* Stand-in for Xiaomi push's check com.xiaomi.push.l.d() (push SDK, plain stand-in): MiPushClient$3 skips the
 * client-info update when it is true; nothing here restricts it, so it is false. */
package com.xiaomi.push;

public class l {
    public static boolean d() {
        return false;
    }
}
