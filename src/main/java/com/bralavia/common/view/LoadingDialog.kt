package com.bralavia.common.view

import android.app.Activity
import android.app.Dialog

/**
 * Dialog showing a LoadingView; LoadingImpl gives it a fresh view on every show.
 */
class LoadingDialog(activity: Activity, style: Int) : Dialog(activity, style) {

    private var loadingView: LoadingView? = null

    fun setLoadingView(view: LoadingView): LoadingDialog {
        loadingView = view
        setContentView(view)
        return this
    }

    override fun dismiss() {
        // The animation stops with the dialog.
        loadingView?.stopAnim()
        super.dismiss()
    }
}
