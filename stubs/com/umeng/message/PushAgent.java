/* Stand-in for Umeng push's PushAgent (the push server, plain stand-in): registers locally. The device token is
 * the SHA-1 hex of the app key given to UMConfigure.init and the device's ANDROID_ID (its package name when
 * Android gives none); aliases are kept by type once the device is registered; notificationOpened lets a host or
 * test deliver the user's tap on a notification to the click handler. */
package com.umeng.message;

import android.content.Context;
import android.provider.Settings;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private String deviceToken;
    private UmengNotificationClickHandler clickHandler;
    private final Map<String, Set<String>> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** The package whose resources the notifications use: no notification is drawn here. */
    public void setResourcePackageName(String name) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void register(UPushRegisterCallback callback) {
        String appKey = UMConfigure.getAppKey();
        if (appKey == null) {
            callback.onFailure("-1", "appkey is null, call UMConfigure.init first");
            return;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(
                    (appKey + "|" + (deviceId != null ? deviceId : context.getPackageName())).getBytes(StandardCharsets.UTF_8));
            deviceToken = String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            callback.onFailure("-2", e.toString());
            return;
        }
        callback.onSuccess(deviceToken);
    }

    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        if (deviceToken == null) {
            callback.onMessage(false, "device not registered");
            return;
        }
        aliases.computeIfAbsent(type, t -> new HashSet<>()).add(alias);
        callback.onMessage(true, "alias " + alias + " of type " + type + " added");
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        if (deviceToken == null) {
            callback.onMessage(false, "device not registered");
            return;
        }
        Set<String> ofType = aliases.get(type);
        boolean removed = ofType != null && ofType.remove(alias);
        callback.onMessage(removed, "alias " + alias + " of type " + type + (removed ? " deleted" : " not set"));
    }

    /** Host/test entry: the user opened a notification carrying msg. */
    public void notificationOpened(UMessage msg) {
        if (clickHandler != null) {
            clickHandler.handleMessage(context, msg);
        }
    }
}
