/*
 * Answers a device-info request with one string map, nested under the key "info", holding
 * platform, model, device id, system version, carrier and channel.
 */
package com.bralavia.ptl.impl.device

import com.ehangwork.deviceid.DeviceIdUtil
import com.ehangwork.stl.util.DeviceUtils
import com.bralavia.common.util.MapUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance

/***
 * 获取 设备详细信息
 */
class DeviceInfoExecute : BaseProtocolInstance<Any>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: Any?) {
        val info = HashMap<String, String>()
        info["platform"] = "Android"
        // Joins manufacturer and model with a hyphen, so manufacturer X and model Y give "X-Y".
        info["model"] = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel()
        // Throws if the plugin has no activity, since ptlActivity is forced non-null here.
        info["deviceId"] = DeviceIdUtil.getDeviceId(ptlInterface.ptlActivity!!.applicationContext)
        // For example, version name 10 and code 29 give "API-10 29".
        info["sysVersion"] = "API-" + DeviceUtils.getSDKVersionName() + " " + DeviceUtils.getSDKVersionCode()
        info["carrier"] = DeviceUtils.getSimOperatorName(ptlInterface.ptlActivity)
        info["appChannel"] = "android"
        success(callback, MapUtil().add("info", info))
    }
}
