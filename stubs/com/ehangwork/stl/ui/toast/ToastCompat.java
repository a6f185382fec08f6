/* Stand-in for the maker's toast helper (com.ehangwork.stl.ui.toast): asks NotificationManager whether toasts may show. */
package com.ehangwork.stl.ui.toast;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class ToastCompat {
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 24) return true;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled();
    }
}
