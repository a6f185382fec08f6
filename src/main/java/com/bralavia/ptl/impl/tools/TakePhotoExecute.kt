/*
 * Takes a photo for a plugin call. doExecute asks for camera permission and starts the camera with
 * REQUEST_CODE. onActivityResult then copies the shot into the activity's external cache
 * directory, and either answers that copy's path or starts an 800x800 crop whose result returns
 * under code 14. The allowsEditing field carries the caller's choice from doExecute to the result
 * handler, so doExecute must run first.
 */
package com.bralavia.ptl.impl.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.ehangwork.stl.util.FileUtils
import com.bralavia.common.permissions.PermissionsUtil
import com.bralavia.common.util.MapUtil
import com.bralavia.common.util.TakePhotoHelper
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.tools.model.TakePhotoParam
import java.io.File

class TakePhotoExecute : BaseProtocolInstance<TakePhotoParam>() {

    /**
     * Kept because the result arrives later; a null param or flag gives false.
     */
    private var allowsEditing: Boolean = false
    val REQUEST_CODE = 1919

    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: TakePhotoParam?) {
        allowsEditing = param?.allowsEditing == true
        PermissionsUtil.getInstance().requestCameraPermission(ptlInterface.ptlActivity!!,
            object : PermissionsUtil.OnPermissionCallBack {
                override fun onSuccess(permissions: List<String>) {
                    TakePhotoHelper.startTakePhotoActivity(ptlInterface.ptlActivity,REQUEST_CODE)
                }

                override fun onFail(permissions: List<String>) {
                    // On denial the call ends with code -1 and the camera never opens.
                    bizError(callback, -1, "缺少相机权限")
                }
            })
    }

    override fun useCode(): IntArray {
        // Lists both the camera code and the crop code, so results for either come back here.
        return intArrayOf(REQUEST_CODE,14)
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
            if (resultCode == Activity.RESULT_OK) {
                // This is the path the helper recorded for the shot; an empty path sends no
                // callback.
                var path: String = TakePhotoHelper.mCurTakePhotoPath
                if(!TextUtils.isEmpty(path)){
                    val file=File(path)
                    if(file.exists()){
                        // A shot at /a/IMG_1.jpg maps to <externalCacheDir>/IMG_1.jpg, keeping the
                        // file name.
                        val newPath="${ptlInterface.ptlActivity?.externalCacheDir?.absolutePath}${File.separator}${file.name}"
                       FileUtils.copyFile(path,newPath)
                        if(allowsEditing){
                            // The crop reads the camera's original file, and newPath goes to the
                            // helper as well.
                            val mUri=Uri.fromFile(File(TakePhotoHelper.mCurTakePhotoPath))
                            TakePhotoHelper.startCutPhoto(ptlInterface.ptlActivity,mUri,newPath,
                                    800,800,14)
                        }else{
                            // Without editing, the caller gets the cached copy, not the camera's
                            // file.
                            success(callback, MapUtil().add("imagePath", newPath))
                        }

                    }else{
                        bizError(callback,-1,"图片路径异常")
                    }
                }
            }else{
                // Any result other than RESULT_OK, such as backing out of the camera, reports a
                // cancel.
                bizCancel(callback)
            }
        }else if(requestCode==14){
            // Its own crop code (pickImage keeps 13). Answers the crop's output file whatever the
            // resultCode; a cancelled crop leaves the uncropped copy there.
            success(callback, MapUtil().add("imagePath", TakePhotoHelper.mCurCutPhotoPath))
        }
    }
}
