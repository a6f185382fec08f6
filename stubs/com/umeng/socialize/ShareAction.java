/* Stand-in for Umeng share's ShareAction (share through the platforms' apps, plain stand-in): hands the text,
 * titles and links to the platform's app with an ACTION_SEND intent and answers onResult; with no app taking
 * it (none installed) it answers onError, as the SDK does. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private final List<BaseMediaObject> medias = new ArrayList<>();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        medias.add(media);
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        medias.addAll(Arrays.asList(images));
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        StringBuilder body = new StringBuilder(text != null ? text : "");
        for (BaseMediaObject media : medias) {
            body.append(media.describe());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(platform.appPackage(activity))
                .putExtra(Intent.EXTRA_TEXT, body.toString().trim());
        if (send.getPackage() == null || send.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(platform, new Throwable("没有安装应用 " + platform));
            return;
        }
        activity.startActivity(send);
        listener.onResult(platform);
    }
}
