package com.bralavia.ptl

import android.app.Application
import android.content.Context
import com.bralavia.web.X5WebUtil

/**
 * The Application of the app: keeps its context for the helpers that have no activity, and starts
 * the X5 reader.
 */
open class PtlApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        X5WebUtil.instance.init(this, false)
    }
}
