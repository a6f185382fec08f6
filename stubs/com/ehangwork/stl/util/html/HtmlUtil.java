/* Stand-in for the maker's HTML helper (com.ehangwork.stl.util.html): wraps text in font markup. */
package com.ehangwork.stl.util.html;

public class HtmlUtil {
    /** text inside a <font> of the given colour and size, in <b> when bold. */
    public static String setHtmlColor(String text, String color, int size, boolean bold) {
        String font = "<font color=\"" + color + "\" size=\"" + size + "\">" + text + "</font>";
        return bold ? "<b>" + font + "</b>" : font;
    }
}
