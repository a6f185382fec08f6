/* Stand-in for the maker's UI helper (com.ehangwork.stl.util): resource strings and colour parsing. */
package com.ehangwork.stl.util;

import android.content.Context;
import android.graphics.Color;

public class UICompatUtils {
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** "#RRGGBB" or "#AARRGGBB" to a colour int. */
    public static int getColor(String color) {
        return Color.parseColor(color);
    }
}
