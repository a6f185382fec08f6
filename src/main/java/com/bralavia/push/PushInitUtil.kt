/*
 * Sets up Umeng push once and handles device aliases afterwards. init gives the application's
 * PushAgent two callbacks: a click handler that passes each opened message on to PushManager, and
 * a registration callback that passes the device token to PushManager or logs the failure. The
 * alias methods take the agent from PtlApplication.context, so that context must already be set
 * when they are called. Callers share one instance through getInstance.
 */
package com.bralavia.push

import android.app.Application
import android.content.Context
import com.bralavia.ptl.PtlApplication
import com.bralavia.ptl.PtlCallFlutter
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage

/**
 * Umeng push: registers the device, hands its token and the opened notifications to Flutter through
 * PushManager, and sets or deletes the device's aliases. Alias results are logged to Flutter.
 */
class PushInitUtil private constructor() {

    fun init(application: Application) {
        val pushAgent = PushAgent.getInstance(application)
        // 通知栏资源所在的包
        pushAgent.setResourcePackageName(PushManager.instance.resourcePackageName)
        // 点击通知：整条消息交给flutter
        pushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler() {
            override fun handleMessage(context: Context, msg: UMessage) {
                // The message's raw form is sent as a string. super is called afterwards, so the
                // SDK's default click handling still runs after the message is handed on.
                PushManager.instance.onPushClick(context, msg.raw.toString())
                super.handleMessage(context, msg)
            }
        })
        pushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                // The token reaches Flutter only through PushManager. Nothing in this class keeps
                // it.
                PushManager.instance.savePushToken(deviceToken)
            }

            override fun onFailure(errCode: String, errDesc: String) {
                // Nothing here retries, so after a failure there is no token until init runs
                // again.
                PtlCallFlutter.getInstance().flutterLog("PUSH -- 注册失败 $errCode:$errDesc")
            }
        })
    }

    /**
     * The callback only writes the outcome to the Flutter log, so callers get no success value
     * back.
     */
    fun setPushAlia(alia: String, type: String) {
        PushAgent.getInstance(PtlApplication.context).addAlias(alia, type) { isSuccess, message ->
            PtlCallFlutter.getInstance().flutterLog("PUSH -- 添加别名${if (isSuccess) "成功" else "失败"} $message")
        }
    }

    fun deleteTagAlia(alia: String, type: String) {
        // Works like setPushAlia: the result of the delete only reaches the log.
        PushAgent.getInstance(PtlApplication.context).deleteAlias(alia, type) { isSuccess, message ->
            PtlCallFlutter.getInstance().flutterLog("PUSH -- 删除别名${if (isSuccess) "成功" else "失败"} $message")
        }
    }

    companion object {
        private var sInstance: PushInitUtil? = null

        @JvmStatic
        fun getInstance(): PushInitUtil {
            // The outer check skips the lock once an instance exists. The inner check stops two
            // threads that both saw null from each creating an instance.
            if (sInstance == null) {
                synchronized(PushInitUtil::class.java) {
                    if (sInstance == null) {
                        sInstance = PushInitUtil()
                    }
                }
            }
            // This is never null here, because the block above assigns sInstance whenever it was
            // null.
            return sInstance!!
        }
    }
}
