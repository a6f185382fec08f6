/*
 * Sends native-side messages to Flutter over the method channel that PtlPlugin passes to init.
 * Each message is a PtlParamIn with a module, a method and a params map. It is turned into a map
 * by ObjectUtils.obj2Map and sent under the method name "Ptl.callFlutter". The helpers below build
 * the log, push-token and push-click messages. Until init runs, channel is null and every message
 * is dropped without error.
 */
package com.bralavia.ptl

import com.ehangwork.stl.util.ObjectUtils
import com.ehangwork.stl.util.thread.ThreadUtil
import com.bralavia.ptl.model.PtlParamIn
import io.flutter.plugin.common.MethodChannel

class PtlCallFlutter {
    companion object {
        private var ptlCallFlutter: PtlCallFlutter? = null
        @JvmStatic fun getInstance(): PtlCallFlutter {
            if (ptlCallFlutter == null) {
                synchronized(PtlCallFlutter::class.java) {
                    if (ptlCallFlutter == null) {
                        ptlCallFlutter = PtlCallFlutter()
                    }
                }
            }
            return ptlCallFlutter!!
        }
    }

    /**
     * The method name Flutter receives for every native-to-Flutter message.
     */
    val _kCallFlutterKeyword = "Ptl.callFlutter"
    private var channel: MethodChannel? = null

    fun init(channel: MethodChannel) {
        this.channel = channel
    }

    fun callFlutter(params: PtlParamIn) {
        // Flutter method channels are used on the main thread, so calls from other threads are
        // posted there and main-thread calls go out at once.
        if (ThreadUtil.inMainThread()) {
            channel?.invokeMethod(_kCallFlutterKeyword, ObjectUtils.obj2Map(params))
        } else {
            ThreadUtil.postMain(Runnable {
                // The null check runs when the runnable executes, so it sees whatever channel is
                // set at that moment.
                channel?.invokeMethod(_kCallFlutterKeyword, ObjectUtils.obj2Map(params))
            })
        }
    }

    /**
     * 将日志发到flutter打印
     */
    fun flutterLog(message: String) {
        val params = PtlParamIn(
                module = "debug",
                method = "log",
                params = mapOf("logMessage" to message)
        )
        callFlutter(params)
    }

    /**
     * 保存push token
     */
    fun flutterSavePushToken(pushToken: String) {
        val params = PtlParamIn(
                module = "umeng",
                method = "savePushToken",
                params = mapOf("token" to pushToken)
        )
        callFlutter(params)
    }

    /**
     * 将push的点击事件传到flutter
     */
    fun flutterSavePushClick(message: String) {
        val params = PtlParamIn(
                module = "umeng",
                method = "pushClick",
                params = mapOf("message" to message)
        )
        callFlutter(params)
    }
}
