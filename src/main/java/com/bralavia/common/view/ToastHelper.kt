package com.bralavia.common.view

import android.content.Context
import android.view.Gravity
import com.ehangwork.stl.ui.toast.ToastCompat
import com.ehangwork.stl.ui.toast.ViewToast
import com.ehangwork.stl.util.UICompatUtils
import com.ehangwork.stl.util.lifecycle.ActivityStackManager
import com.bralavia.ptl.PtlApplication
import com.bralavia.ptl.R

/**
 * 描述：统一的 Toast，能够统一提示样式
 */
object ToastHelper {

    private var viewToast: ViewToast? = null

    /**
     * With notifications enabled, one toast built on the application context is cached and reused.
     * Otherwise a new toast is built on the top activity on every call and is not cached.
     */
    private fun getViewToast(): ViewToast {
        var context: Context = PtlApplication.context
        val notificationEnabled = ToastCompat.isNotificationEnabled(context)
        if (!notificationEnabled) {
            // Without notification permission the toast is bound to the top activity
            context = ActivityStackManager.getInstance().lastActivity
        }
        if(notificationEnabled){
            if (viewToast == null) {
                synchronized(ToastHelper::class.java) {
                    // Checked again inside the lock so concurrent first callers build only one
                    // toast.
                    if (viewToast == null) {
                        viewToast = getViewToast(context)
                    }
                }
            }
        }else{
            return getViewToast(context)
        }

        return viewToast!!
    }

    private fun getViewToast(context: Context): ViewToast {
        return object : ViewToast(context) {

            override fun getTextId(): Int {
                return R.id.toast_text
            }

            override fun getToastLayout(): Int {
                return R.layout.view_toast_layout
            }

            override fun getIconId(): Int {
                return -1
            }
        }
    }


    @JvmStatic
    fun toast(textId: Int) {
        // The text is resolved with the application context, so it works without any activity.
        val text = UICompatUtils.getString(PtlApplication.context, textId)
        toast(text)
    }

    @JvmStatic
    fun toast(text: String) {
        // Every toast is shown centered on screen.
        getViewToast().showToast(text, -1, Gravity.CENTER, 0)
    }
}
