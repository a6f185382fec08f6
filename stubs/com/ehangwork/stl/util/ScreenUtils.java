/* Stand-in for the maker's screen helper (com.ehangwork.stl.util). */
package com.ehangwork.stl.util;

import android.content.Context;

public class ScreenUtils {
    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
