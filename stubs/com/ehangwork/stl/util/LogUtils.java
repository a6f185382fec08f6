/* Stand-in for the maker's log helper (com.ehangwork.stl.util): writes to android.util.Log under one tag. */
package com.ehangwork.stl.util;

import android.util.Log;

public class LogUtils {
    private static boolean showLog = true;
    private static String tag = "LogUtils";

    /** showLog switches the debug lines; errors are always written. */
    public static void init(boolean show, String logTag) {
        showLog = show;
        tag = logTag;
    }

    public static void d(String format, Object... args) {
        if (showLog) Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void e(String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
