/*
 * Sets up the Tencent X5 web engine and opens local files in its file reader, sending status
 * messages to Flutter logs. init stores TBS settings, registers a download and install listener,
 * and then starts environment setup with a callback that logs the result. openFileReader builds a
 * parameter map that includes a JSON menuData holding the app's package name and returns an int
 * result code. The companion hands out one shared instance, created lazily.
 */
package com.bralavia.web

import android.app.Application
import android.content.Context
import android.util.Log
import com.bralavia.ptl.PtlCallFlutter
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class X5WebUtil {

    /**
     * The settings map and the listener are registered before initX5Environment is called. This
     * puts them in place before environment setup starts.
     */
    fun init(application: Application, isDebug: Boolean) {
        val map: MutableMap<String, Any> = HashMap()
        map["use_private_classloader"] = true
        QbSdk.initTbsSettings(map)
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5: Boolean) {
                PtlCallFlutter.getInstance().flutterLog("加载x5结果:$isX5")
            }

            override fun onCoreInitFinished() {
                PtlCallFlutter.getInstance().flutterLog("加载x5完成")
            }
        }
        // Each listener callback only writes a Flutter log line. The download progress value is
        // included in its message.
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(i: Int) {
                PtlCallFlutter.getInstance().flutterLog("下载x5: onDownloadFinish")
            }

            override fun onInstallFinish(i: Int) {
                PtlCallFlutter.getInstance().flutterLog("下载x5: onInstallFinish")
            }

            override fun onDownloadProgress(i: Int) {
                PtlCallFlutter.getInstance().flutterLog("下载x5: onDownloadProgress:$i")
            }
        })
        QbSdk.initX5Environment(application, cb)
    }

    /**
     * Opens [file] in the X5 file reader; returns -1000 if the file is missing,
     * -999 on a JSON error, otherwise the reader's result code.
     */
    fun openFileReader(context: Context, file: File): Int {
        // The code starts at -999 because a JSONException while building menuData falls into the
        // empty catch. That initial value is then returned.
        var code = -999
        val params = HashMap<String, String>()
        params["local"] = "true"
        params["entryId"] = "2"
        params["allowAutoDestory"] = "true"
        val data = JSONObject()
        try {
            val pkgName = context.applicationContext.packageName
            data.put("pkgName", pkgName)
            params["menuData"] = data.toString()

            // For a file that does not exist, the reader is never called and -1000 is returned.
            if (!file.exists()) {
                code = -1000
            } else {
                code = QbSdk.openFileReader(context, file.absolutePath, params) { s -> Log.d("test", "onReceiveValue,val =$s") }
            }
        } catch (e: JSONException) {
        }
        return code
    }

    /**
     * The instance is created on first access and reused on every later call.
     */
    companion object {
        private var webUtil: X5WebUtil? = null
        @JvmStatic
        val instance: X5WebUtil
            get() {
                if (webUtil == null) {
                    webUtil = X5WebUtil()
                }
                return webUtil!!
            }
    }
}
