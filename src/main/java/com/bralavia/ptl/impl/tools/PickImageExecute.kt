/*
 * Lets the user pick a gallery image, copies it into the app's external cache and returns the
 * copy's path, optionally passing through a crop step first. doExecute only opens the album with
 * REQUEST_CODE. onActivityResult then handles that result, plus a second code, 13. The
 * allowsEditing field carries the caller's choice from doExecute to onActivityResult, so both
 * calls must reach the same instance.
 */
package com.bralavia.ptl.impl.tools

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.ehangwork.stl.util.FileUtils
import com.bralavia.common.util.MapUtil
import com.bralavia.common.util.TakePhotoHelper
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.tools.model.TakePhotoParam

import java.io.File

class PickImageExecute : BaseProtocolInstance<TakePhotoParam>() {
    private val REQUEST_CODE = 1920
    /**
     * Overwritten on every doExecute; it stays false unless the param explicitly says true, and a
     * null param counts as false.
     */
    private var allowsEditing = false
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: TakePhotoParam?) {
        allowsEditing = param?.allowsEditing == true

        // The callback is not answered here; the answer comes later from onActivityResult.
        TakePhotoHelper.openAlbum(ptlInterface.ptlActivity, REQUEST_CODE)
    }

    override fun useCode(): IntArray {
        //监听activity 已reque code为唯一
        return intArrayOf(REQUEST_CODE, 13)
    }

    override fun onActivityResult(
        ptlInterface: PtlPluginInterface,
        callback: ICallBack,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(ptlInterface, callback, requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                val path = TakePhotoHelper.getPath(ptlInterface.ptlActivity, data.data)

                if (!TextUtils.isEmpty(path)) {
                    val file = File(path)

                    if (!file.exists()) {
                        bizError(callback, -1, "图片路径异常")
                        return
                    }

                    // The copy keeps the picked file's name inside externalCacheDir, so picking
                    // /x/IMG_1.jpg gives <cacheDir>/IMG_1.jpg, replacing any earlier copy with
                    // that name.
                    val cachePath = ptlInterface.ptlActivity?.externalCacheDir?.absolutePath + File.separator + file.name
                    FileUtils.copyFile(path, cachePath)

                    if (allowsEditing) {
                        // With editing on, this branch sends no answer; the code-13 branch later
                        // reports TakePhotoHelper.mCurCutPhotoPath.
                        TakePhotoHelper.startCutPhoto(ptlInterface.ptlActivity, data.data, cachePath, 800, 800)
                    } else {
                        success(callback, MapUtil().add("imagePath", cachePath))
                    }
                } else {
                    bizError(callback, -1, "图片路径异常")
                }
            } else {
                // A non-OK result, or OK with no data, is reported as a user cancel.
                bizCancel(callback)
            }
        } else if (requestCode == 13) {
            success(callback, MapUtil().add("imagePath", TakePhotoHelper.mCurCutPhotoPath))
        }
    }
}
