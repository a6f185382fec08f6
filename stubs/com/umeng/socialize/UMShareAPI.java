/* Stand-in for Umeng share's UMShareAPI (sign-in through the platforms' apps and Umeng's servers, plain
 * stand-in): no sign-in service answers here. getPlatformInfo answers onError when the platform's app is not
 * installed, and onCancel when it is (nobody signs in on its side); onActivityResult has no sign-in pending. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The SDK's action code for "get the user's profile". */
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String pkg = platform.appPackage(activity);
        if (pkg == null || activity.getPackageManager().getLaunchIntentForPackage(pkg) == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用 " + platform));
        } else {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
