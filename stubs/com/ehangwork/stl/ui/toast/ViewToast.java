/* Stand-in for the maker's custom-view toast (com.ehangwork.stl.ui.toast): an android.widget.Toast showing the subclass's layout. */
package com.ehangwork.stl.ui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public abstract class ViewToast {
    private final Context context;

    public ViewToast(Context context) {
        this.context = context;
    }

    public abstract int getTextId();

    public abstract int getToastLayout();

    /** -1: the layout has no icon. */
    public abstract int getIconId();

    /** iconRes -1 shows no icon; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public void showToast(CharSequence text, int iconRes, int gravity, int duration) {
        View view = LayoutInflater.from(context).inflate(getToastLayout(), null);
        ((TextView) view.findViewById(getTextId())).setText(text);
        if (iconRes != -1 && getIconId() != -1) ((ImageView) view.findViewById(getIconId())).setImageResource(iconRes);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }
}
