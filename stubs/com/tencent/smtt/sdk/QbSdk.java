/* Stand-in for the X5 (TBS) SDK's QbSdk (a renderer, plain stand-in): no X5 core is downloaded, so
 * init reports the core ready without X5 (the system WebView); openFileReader hands the file to
 * Android's ACTION_VIEW and answers through the ValueCallback. */
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    /** No X5 core is loaded here, so its settings change nothing. */
    public static void initTbsSettings(Map<String, Object> map) {
    }

    /** No X5 core is downloaded here, so the listener never hears anything. */
    public static void setTbsListener(TbsListener tbsListener) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** Returns 3 when a viewer was started, -1 when the file is missing or nothing can show it. */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> params,
                                     ValueCallback<String> callback) {
        File file = new File(filePath == null ? "" : filePath);
        String answer;
        int code = -1;
        if (!file.isFile()) {
            answer = "filepath error";
        } else {
            String name = file.getName();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), mime == null ? "*/*" : mime)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                answer = "openFileReader open in " + intent.getType();
                code = 3;
            } catch (ActivityNotFoundException e) {
                answer = "no reader for " + intent.getType();
            }
        }
        if (callback != null) {
            callback.onReceiveValue(answer);
        }
        return code;
    }
}
