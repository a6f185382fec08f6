/*
 * Asks for location permission on the attached activity. Once it is granted, LocationExecute
 * starts LocationUtil and answers with the result map it reports; a denial answers biz error -1.
 */
package com.bralavia.ptl.impl.amap

import com.bralavia.common.permissions.PermissionsUtil
import com.bralavia.location.LocationUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance

/**
 * Answers one location fix (LocateInfo's fields) or the locating error. LocationUtil keeps
 * retrying after an error, so it is stopped once the error is answered.
 */
class LocationExecute : BaseProtocolInstance<Any>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: Any?) {
        // With no activity attached this throws inside doExecute, and the scheduler's catch
        // answers unknown error.
        val activity = ptlInterface.ptlActivity!!
        PermissionsUtil.getInstance().requestLocation(activity,
            object : PermissionsUtil.OnPermissionCallBack {
                override fun onSuccess(permissions: List<String>) {
                    LocationUtil.instance.initLocation(activity, object : LocationUtil.LocationResult {
                        override fun onSuccess(result: Map<String, Any?>) {
                            // If LocationUtil reports further fixes, the callback answers only
                            // once, so only the first reaches Flutter.
                            success(callback, result)
                        }

                        override fun onFail(errorCode: Int, errorInfo: String) {
                            // Stopping first ends the retries, which would otherwise go on after
                            // the call is already answered.
                            LocationUtil.instance.stopLocation()
                            bizError(callback, errorCode, errorInfo)
                        }
                    })
                }

                override fun onFail(permissions: List<String>) {
                    bizError(callback, -1, "缺少定位权限")
                }
            })
    }
}
