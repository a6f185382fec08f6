/*
 * Launches another installed app by explicit component: the launcher class wxClassName inside
 * package wxPackage. It first asks the PackageManager whether the package is present and reports
 * business error 1 if it is not. A failed start gives error 2. The param is never read, so callers
 * need send nothing.
 */
package com.bralavia.ptl.impl.tools

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance

class OpenWeChartExecute : BaseProtocolInstance<Any>() {
    /**
     * The package and class must belong together, because ComponentName resolves the class inside
     * this package.
     */
    private val wxPackage = "com.tencent.mm"
    private val wxClassName = "com.tencent.mm.ui.LauncherUI"

    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: Any?) {
        if (!isWeiXinInstalled(ptlInterface.ptlActivity)) {
            bizError(callback, 1, "未安装微信")
            return
        }

        try {
            val intent = Intent()
            val cn = ComponentName(wxPackage, wxClassName)

            // MAIN plus LAUNCHER with an explicit component opens the app the same way its
            // home-screen icon does; NEW_TASK puts it in its own task.
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cn

            ptlInterface.startActivity(intent)
            success(callback)
        } catch (e: Exception) {
            bizError(callback, 2, "打开微信异常")
        }
    }

    /**
     * Returns true only if getApplicationInfo finds the package; a null activity and an unknown
     * package both leave the info null, and so give false.
     */
    private fun isWeiXinInstalled(activity: Activity?): Boolean {
        var mWeixinApplicationInfo: ApplicationInfo? = null
        try {
            mWeixinApplicationInfo =
                activity?.packageManager?.getApplicationInfo(wxPackage, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null != mWeixinApplicationInfo
    }
}
