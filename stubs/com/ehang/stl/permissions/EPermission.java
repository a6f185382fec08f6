/*
 * Stand-in for the maker's runtime-permission library (com.ehang.stl.permissions): no system dialog;
 * start() asks Android whether the permissions are held and answers granted or denied.
 */
package com.ehang.stl.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EPermission {
    public interface Action<T> {
        void onAction(T data);
    }

    private final Activity activity;
    private String[] permissions = new String[0];
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    private EPermission(Activity activity) {
        this.activity = activity;
    }

    public static EPermission with(Activity activity) {
        return new EPermission(activity);
    }

    public EPermission runtime() {
        return this;
    }

    public EPermission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Nothing asks the user here, so no rationale is shown. */
    public EPermission rationale(Rationale<List<String>> rationale) {
        return this;
    }

    public EPermission onGranted(Action<List<String>> action) {
        granted = action;
        return this;
    }

    public EPermission onDenied(Action<List<String>> action) {
        denied = action;
        return this;
    }

    /** onGranted with all the permissions when each is held, else onDenied with the missing ones. */
    public void start() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!hasPermissions(activity, p)) missing.add(p);
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(Arrays.asList(permissions));
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** True when Android would no longer explain one of the denied permissions ("don't ask again"). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String p : deniedPermissions) {
            if (!activity.shouldShowRequestPermissionRationale(p)) return true;
        }
        return false;
    }
}
