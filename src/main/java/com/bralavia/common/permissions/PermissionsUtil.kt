/*
 * Wraps the EPermission runtime request chain behind one shared instance. checkPermissions
 * requests a group of permissions with RuntimeRationale attached. Granted lists go to onSuccess. A
 * denied list goes to onFail unless it holds an always-denied permission; in that case it goes to
 * showSettingDialog with a callback that reruns the same check. Convenience methods pick preset
 * groups from PermissionsGroup. onActivityResult, which the caller must forward, hands
 * requestPermissions to mOnSettingCallBack when the settings request code comes back.
 */
package com.bralavia.common.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.ehang.stl.permissions.EPermission
import com.ehang.stl.permissions.Rationale
import com.ehang.stl.permissions.RequestExecutor
import com.ehang.stl.permissions.runtime.Permission
import com.ehangwork.stl.util.html.HtmlUtil

import kotlin.jvm.JvmStatic

class PermissionsUtil {

    /**
     * Passed unchanged to the setting callback in onActivityResult; null until something assigns
     * it.
     */
    private var requestPermissions: List<String>? = null
    /**
     * Request code that onActivityResult compares against to detect a return from settings.
     */
    private val REQUEST_CODE_SETTING = 8008
    private var mOnSettingCallBack: OnSettingCallBack? = null

    companion object {

        private var sPermissionsUtil: PermissionsUtil? = null

        @JvmStatic
        fun getInstance(): PermissionsUtil {
            if (sPermissionsUtil == null) {
                sPermissionsUtil = PermissionsUtil()
            }
            return sPermissionsUtil!!
        }
    }

    fun checkPermissions(activity: Activity, permissionGroup: Array<String>, cancelCloseAct: Boolean, onPermissionCallBack: OnPermissionCallBack?) {
        EPermission.with(activity)
            .runtime()
            .permission(*permissionGroup)
            .rationale(RuntimeRationale())
            .onGranted { permissions ->
                onPermissionCallBack?.onSuccess(permissions)
            }
            .onDenied { permissions ->

                if (EPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                    showSettingDialog(activity, permissions, object : OnSettingCallBack {
                        override fun onCallBack(permissions: List<String>?) {
                            checkPermissions(activity, permissionGroup, cancelCloseAct, onPermissionCallBack)
                        }
                    }, cancelCloseAct)
                } else {
                    onPermissionCallBack?.onFail(permissions)
                }
            }
            .start()
    }

    /**
     * Same check with cancelCloseAct set to false.
     */
    fun checkPermissions(activity: Activity, permissionGroup: Array<String>, onPermissionCallBack: OnPermissionCallBack) {
        checkPermissions(activity, permissionGroup, false, onPermissionCallBack)
    }

    fun requestAppStartPermissions(activity: Activity, onPermissionCallBack: OnPermissionCallBack) {
        // Of these preset requests, only the start-up group passes true for cancelCloseAct.
        checkPermissions(activity, PermissionsGroup.APP_START, true, onPermissionCallBack)
    }

    fun requestCameraPermission(activity: Activity, onPermissionCallBack: OnPermissionCallBack) {
        checkPermissions(activity, PermissionsGroup.CAMERA, onPermissionCallBack)
    }

    fun requestLocation(activity: Activity, onPermissionCallBack: OnPermissionCallBack) {
        checkPermissions(activity, PermissionsGroup.LOCATION, onPermissionCallBack)
    }

    fun hasPermission(context: Context, vararg permissions: String): Boolean {
        // Only reports whether all the given permissions are held; it never prompts.
        return EPermission.hasPermissions(context, *permissions)
    }

    /**
     * Builds the message for the settings dialog.
     */
    fun showSettingDialog(activity: Activity, permissions: List<String>, onSettingCallBack: OnSettingCallBack?, cancelClose: Boolean) {

        // Turns the permission identifiers into readable labels, joins them with commas, and wraps
        // the list with HtmlUtil.setHtmlColor before inserting it into the settings-path message.
        var permissionNames = Permission.transformText(activity, permissions)
        val textList = TextUtils.join(",", permissionNames)
        val message = String.format("""当前应用缺少必要权限：%s<br>请点击"去设置"-"权限"-打开所需权限。最后点击两次后退按钮，即可返回。""", HtmlUtil.setHtmlColor(textList, "#ff5d26", 32, true))
    }

    /**
     * Notifies the setting callback when returning from the settings screen.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored, and a null callback is skipped.
        if (requestCode == REQUEST_CODE_SETTING) {
            if (mOnSettingCallBack != null) {
                mOnSettingCallBack!!.onCallBack(requestPermissions)
            }
        }
    }

    /**
     * Permission request result callback.
     */
    interface OnPermissionCallBack {
        fun onSuccess(permissions: List<String>)
        fun onFail(permissions: List<String>)
    }

    /**
     * Callback after returning from the settings screen.
     */
    interface OnSettingCallBack {
        fun onCallBack(permissions: List<String>?)
    }

    /**
     * Custom tips.
     */
    inner class RuntimeRationale : Rationale<List<String>> {

        override fun showRationale(context: Context, permissions: List<String>, executor: RequestExecutor) {
            // Builds the same highlighted label list as showSettingDialog, but with wording that
            // asks the user to allow the permissions again.
            var permissionNames = Permission.transformText(context, permissions)
            val textList = TextUtils.join(",", permissionNames)
            val message = String.format("当前应用缺少必要权限:%s<br>若想继续操作，请点击重新允许。", HtmlUtil.setHtmlColor(textList, "#ff5d26", 32, true))
        }
    }
}
