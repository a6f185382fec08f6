/*
 * Maps the network type that NetworkUtils reports for the plugin's activity onto one of the labels
 * 2G, 3G, 4G, 5G, WIFI or NONE, and returns it under the key "network".
 */
package com.bralavia.ptl.impl.device

import com.ehangwork.stl.util.NetworkUtils
import com.bralavia.common.util.MapUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance

/***
 * 获取网络状态
 */
class NetworkStatusExecute : BaseProtocolInstance<Any>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: Any?) {
        // This default is kept when the type lookup returns null.
        var networkStatus = "NONE"

        val netType = NetworkUtils.getNetworkType(ptlInterface.ptlActivity)

        if (netType != null) {
            when (netType) {
                NetworkUtils.NetworkType.NETWORK_2G -> {
                    networkStatus = "2G"
                }
                NetworkUtils.NetworkType.NETWORK_3G -> {
                    networkStatus = "3G"
                }
                NetworkUtils.NetworkType.NETWORK_4G -> {
                    networkStatus = "4G"
                }
                NetworkUtils.NetworkType.NETWORK_5G -> {
                    networkStatus = "5G"
                }
                // Ethernet is reported as WIFI, so callers see no separate wired label.
                NetworkUtils.NetworkType.NETWORK_WIFI, NetworkUtils.NetworkType.NETWORK_ETHERNET -> {
                    networkStatus = "WIFI"
                }
                else -> {
                    // Any other network type also reports NONE.
                    networkStatus = "NONE"
                }
            }
        }

        success(callback, MapUtil().add("network", networkStatus))
    }
}
