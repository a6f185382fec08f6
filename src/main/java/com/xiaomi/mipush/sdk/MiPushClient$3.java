/*
 * Builds a client-info-update command carrying device identifiers in its extras map and hands it
 * to ak to send as a Notification-type message. It does this only when l.d() is false and either
 * i.f yields a value or ax reports true.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.ax;
import com.xiaomi.push.bi;
import com.xiaomi.push.hc;
import com.xiaomi.push.hm;
import com.xiaomi.push.ib;

import java.util.HashMap;

final class MiPushClient$3 implements Runnable {
    MiPushClient$3() {
    }

    public void run() {
        if (!com.xiaomi.push.l.d()
                && (com.xiaomi.push.i.f(MiPushClient.sContext) != null || ax.a(MiPushClient.sContext).a())) {
            ib messageCommand = new ib();
            messageCommand.b(b.a_6(MiPushClient.sContext).a_7());
            messageCommand.c(hm.ClientInfoUpdate.a_6);
            messageCommand.a(com.xiaomi.push.service.aq.a());
            messageCommand.a(new HashMap());
            String imeiString = "";
            String imei = com.xiaomi.push.i.f(MiPushClient.sContext);
            if (!TextUtils.isEmpty(imei)) {
                imeiString = imeiString + bi.a(imei);
            }
            String meid = com.xiaomi.push.i.h(MiPushClient.sContext);
            // The second identifier is appended only after a non-empty first one. With both
            // present the value is "first,second", and a second identifier on its own is never
            // stored.
            if (!TextUtils.isEmpty(imeiString) && !TextUtils.isEmpty(meid)) {
                imeiString = imeiString + "," + meid;
            }
            if (!TextUtils.isEmpty(imeiString)) {
                messageCommand.a_7().put("imei_md5", imeiString);
            }
            // ax receives the extras map before space_id is added to it.
            ax.a(MiPushClient.sContext).a(messageCommand.a_7());
            com.xiaomi.push.i.a(MiPushClient.sContext, messageCommand.a_11);
            int spaceId = com.xiaomi.push.i.a();
            // Negative values such as -1 add no space_id entry.
            if (spaceId >= 0) {
                messageCommand.a_7().put("space_id", Integer.toString(spaceId));
            }
            ak.a(MiPushClient.sContext).a(messageCommand, hc.Notification, false, null);
        }
    }
}
