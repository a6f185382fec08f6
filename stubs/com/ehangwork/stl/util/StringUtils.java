/* Stand-in for the maker's string helper (com.ehangwork.stl.util). */
package com.ehangwork.stl.util;

public class StringUtils {
    /** True for null, empty or blank text. */
    public static boolean isNullString(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotNullString(String s) {
        return !isNullString(s);
    }
}
