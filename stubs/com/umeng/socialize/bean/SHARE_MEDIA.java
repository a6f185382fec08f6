/* Stand-in for Umeng share's SHARE_MEDIA (the share and sign-in platforms, plain stand-in): each platform with
 * the package of its app (SMS: the device's default SMS app). */
package com.umeng.socialize.bean;

import android.content.Context;
import android.provider.Telephony;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    SMS(null);

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the app that serves this platform, null when the device has none for SMS. */
    public String appPackage(Context context) {
        return appPackage != null ? appPackage : Telephony.Sms.getDefaultSmsPackage(context);
    }
}
