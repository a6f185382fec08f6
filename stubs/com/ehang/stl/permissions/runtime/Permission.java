/* Stand-in for the maker's permission library (com.ehang.stl.permissions.runtime): readable names of permission ids. */
package com.ehang.stl.permissions.runtime;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Permission {
    /** One name per permission group, in order, without repeats; unknown ids give their last part. */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String p : permissions) {
            String name = name(p);
            if (!names.contains(name)) names.add(name);
        }
        return names;
    }

    private static String name(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA: return "相机";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION: return "位置信息";
            case Manifest.permission.READ_PHONE_STATE: return "电话";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: return "存储";
            default: return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
