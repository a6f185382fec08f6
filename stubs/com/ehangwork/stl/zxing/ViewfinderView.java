/* Stand-in for the maker's zxing capture library: the scan frame drawn over the camera preview (a plain View). */
package com.ehangwork.stl.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
