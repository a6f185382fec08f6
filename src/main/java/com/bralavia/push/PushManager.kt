/*
 * Singleton that forwards push clicks and tokens to PtlCallFlutter and alias changes to
 * PushInitUtil, keeping no state of its own besides the shared instance.
 */
package com.bralavia.push

import android.content.Context
import com.ehangwork.stl.util.thread.ThreadUtil
import com.bralavia.ptl.PtlCallFlutter

class PushManager {

    fun onPushClick(context: Context, pushMsg: String?, offline: Boolean = false) {
        if (offline) {
            // Offline clicks reach Flutter only after a 3000 delay on ThreadUtil, while online
            // ones go at once; a null message is sent as an empty string.
            ThreadUtil.postDelayed({
                PtlCallFlutter.getInstance().flutterSavePushClick(pushMsg?:"")
            }, 3000)
        } else {
            PtlCallFlutter.getInstance().flutterSavePushClick(pushMsg?:"")
        }
    }

    fun savePushToken(pushToken: String) {
        PtlCallFlutter.getInstance().flutterSavePushToken(pushToken)
    }

    fun setPushAlia(alia: String, type: String) {
        PushInitUtil.getInstance().setPushAlia(alia, type)
    }

    fun deleteTagAlia(alia: String, type: String) {
        PushInitUtil.getInstance().deleteTagAlia(alia, type)
    }

    val resourcePackageName: String?
        get() = "com.bralavia.ptl"

    companion object {
        private var sPushManager: PushManager? = null

        @JvmStatic
        val instance: PushManager
            get() {
                // Checked outside the lock to skip locking once built, and again inside so a
                // thread that waited cannot replace the instance another thread made.
                if (sPushManager == null) {
                    synchronized(PushManager::class.java) {
                        if (sPushManager == null) {
                            sPushManager = PushManager()
                        }
                    }
                }
                return sPushManager!!
            }
    }
}
