/*
 * Shows a non-cancelable loading dialog over the given activity, reusing one dialog but giving it
 * a fresh LoadingView with the message on each call, then calls KeyboardUtils to hide the soft
 * input.
 */
package com.bralavia.common.view

import android.app.Activity
import android.content.Context
import com.ehangwork.stl.util.KeyboardUtils
import com.bralavia.ptl.R

/**
 *  动画
 *
 */
class LoadingImpl(private val mActivity: Activity?) {

    private var mLoadingDialog: LoadingDialog? = null

    /**
     * Throws if the activity is null, so showing the dialog needs a non-null activity.
     */
    private val context: Context
        get() = mActivity?.applicationContext!!

    fun showDefaultDialog() = showDialog("加载中...")

    fun showDialog(content: String) {

        val loadingView = LoadingView(context)
        loadingView.setText(content)

        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(mActivity!!, R.style.LoadingDialog)
        }
        mLoadingDialog!!.setLoadingView(loadingView).setCancelable(false)
        mLoadingDialog!!.show()

        KeyboardUtils.hideSoftInput(mActivity)
    }

    fun dismissDialog() {
        mLoadingDialog?.dismiss()
    }

}
