package com.bralavia.ptl.impl.amap

import android.content.Intent
import com.bralavia.location.MapActivity
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.amap.model.MapParam

/**
 * Shows a point on the map screen. The address description names the point: it is the screen's
 * title and the name shown above the geocoded address.
 */
class MapExecute : BaseProtocolInstance<MapParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: MapParam?) {
        if (null == param || null == param.latitude || null == param.longitude) {
            failArgError(callback)
            return
        }
        val intent = Intent(ptlInterface.ptlActivity, MapActivity::class.java)
        intent.putExtra("latitude", param.latitude!!)
        intent.putExtra("longitude", param.longitude!!)
        intent.putExtra("destination", param.addressDesc)
        intent.putExtra("title", param.addressDesc)
        ptlInterface.startActivity(intent)
        success(callback)
    }
}
