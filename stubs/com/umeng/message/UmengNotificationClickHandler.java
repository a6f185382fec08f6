/* Stand-in for Umeng push's UmengNotificationClickHandler (push notifications, plain stand-in): told when the
 * user opens a notification; the real one then opens the app, a link or a page as the message says, which the
 * host does here. */
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
    }
}
