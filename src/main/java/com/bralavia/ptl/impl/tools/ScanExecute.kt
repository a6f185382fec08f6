/*
 * Runs a barcode scan in ScanActivity after camera permission is granted, then reports the decoded
 * text along with a coarse format code. doExecute only requests the permission. On grant it starts
 * ScanActivity with REQUEST_CODE, and onActivityResult reads the extras SCAN_RESULT and
 * SCAN_RESULT_FORMAT. Denial, cancel and unreadable results each end in their own error or cancel
 * report.
 */
package com.bralavia.ptl.impl.tools

import android.app.Activity
import android.content.Intent

import com.ehangwork.stl.util.StringUtils
import com.google.zxing.BarcodeFormat
import com.bralavia.ScanActivity
import com.bralavia.common.permissions.PermissionsUtil
import com.bralavia.common.util.MapUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance

class ScanExecute : BaseProtocolInstance<Any>() {
    val REQUEST_CODE = 1818

    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: Any?) {
        // ptlActivity is forced non-null with !!, so this handler requires an attached activity.
        PermissionsUtil.getInstance().requestCameraPermission(
            ptlInterface.ptlActivity!!,
            object : PermissionsUtil.OnPermissionCallBack {
                override fun onFail(permissions: List<String>) {
                    bizError(callback, -1, "缺少相机权限")
                }

                override fun onSuccess(permissions: List<String>) {
                    // Nothing is reported here; the callback is answered only from
                    // onActivityResult.
                    ptlInterface.startActivityForResult(
                        Intent(
                            ptlInterface.ptlActivity,
                            ScanActivity::class.java
                        ), REQUEST_CODE
                    )
                }
            }
        )
    }

    override fun useCode(): IntArray {
        return intArrayOf(REQUEST_CODE)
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
                val result = data.getStringExtra("SCAN_RESULT")
                val resultFormat = data.getSerializableExtra("SCAN_RESULT_FORMAT") as BarcodeFormat

                if (StringUtils.isNullString(result)) {
                    bizError(callback, 1, "二维码识别出错")
                } else {
                    // Format mapping: QR_CODE gives 0, and CODE_128, EAN_13 or UPC_E give 1. Any
                    // other ZXing format keeps -1, so a DATA_MATRIX scan returns code_format -1.
                    var code_format = -1
                    if (resultFormat == BarcodeFormat.QR_CODE) {
                        code_format = 0
                    } else if (resultFormat == BarcodeFormat.CODE_128 || resultFormat == BarcodeFormat.EAN_13 || resultFormat == BarcodeFormat.UPC_E) {
                        code_format = 1
                    }
                    // The payload's resultCode 0 is a fixed value, separate from the Activity
                    // result code.
                    success(
                        callback,
                        MapUtil()
                            .add("resultCode", 0)
                            .add("code_value", result)
                            .add("code_format", code_format)
                    )
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                bizCancel(callback)
            } else {
                // Any result other than OK or CANCELED, or OK with no data, is reported the same
                // way as an unreadable code.
                bizError(callback, 1, "二维码识别出错")
            }
        }
    }
}
