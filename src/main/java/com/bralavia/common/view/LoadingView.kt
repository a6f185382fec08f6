/*
 * Inflates a loading layout into a FrameLayout, binds its image and text, and starts a frame
 * animation set as the image background with a default message; callers can then replace the text
 * or the animation and stop it.
 */
package com.bralavia.common.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralavia.ptl.R

class LoadingView :FrameLayout {

    private var animationDrawable: AnimationDrawable? = null
    lateinit var linearLayout: LinearLayout
    lateinit var imageView: ImageView
    lateinit var textView: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Every constructor runs this, so the views and a running animation exist before any setter is
     * called.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.loading_view, this, true)
        linearLayout = findViewById(R.id.ll_loading)
        imageView = findViewById(R.id.iv_loading)
        textView = findViewById(R.id.txt_loading)
        textView.textSize = 12f
        setNormalStyle()
    }

    private fun setNormalStyle() {
        imageView.setBackgroundResource(R.drawable.loading_info)
        // This cast throws if the drawable is not an AnimationDrawable and, unlike in
        // setDrawableRes, it is not caught.
        animationDrawable = imageView.background as AnimationDrawable
        animationDrawable!!.start()
        textView.visibility = View.VISIBLE
        textView.text = "加载中..."
    }

    fun setText(text: String) {
        textView.text = text
        textView.visibility = View.VISIBLE
    }


    fun setDrawableRes(resId: Int) {

        // If the resource is not an AnimationDrawable the cast throws and is swallowed; the
        // background is already replaced while animationDrawable still points at the previous
        // animation.
        try {
            imageView.setBackgroundResource(resId)
            animationDrawable = imageView.background as AnimationDrawable
            animationDrawable!!.start()
        } catch (ignored: Exception) {
        }

    }

    fun stopAnim() {
        if (animationDrawable != null) {
            animationDrawable!!.stop()
        }
    }
}
