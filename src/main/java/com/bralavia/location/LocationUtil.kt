/*
 * Wraps an AMap location client behind a lazily created singleton: initLocation tears down any
 * earlier client, builds a new one with the options from defaultOption, attaches the shared
 * listener and starts locating. On a good fix the listener stores a new LocateInfo in the
 * companion's gis, logs it through PtlCallFlutter, hands a map form of it to the current callback
 * and stops the client, so each start reports one fix. On a failed fix it logs and reports the
 * code but does not stop the client, so the continuous mode set in defaultOption keeps it trying.
 */
package com.bralavia.location

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.ehangwork.stl.util.ObjectUtils
import com.ehangwork.stl.util.json.JsonUtil
import com.bralavia.location.data.LocateInfo
import com.bralavia.ptl.PtlCallFlutter

/**
 * Process-wide holder for one location client. Calling initLocation again destroys the previous
 * client and replaces the callback, so only the latest caller is told of results.
 */
class LocationUtil {

    /**
     * Callback for one initLocation run: onSuccess gets the fix as a map built from LocateInfo,
     * onFail gets the AMap error code and its error text.
     */
    interface LocationResult {
        fun onSuccess(result: Map<String, Any?>)
        fun onFail(errorCode: Int,errorInfo:String)
    }

    /**
     * Replaced on each initLocation; destroyLocation leaves it set.
     */
    private var locationCallback: LocationResult? = null

    private var mLocationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    companion object {
        /**
         * Last successful fix, shared across the process; it is null until the first success and
         * keeps its previous value when a fix fails.
         */
        var gis: LocateInfo? = null

        private var sLocationUtil: LocationUtil? = null

        /**
         * Double-checked locking: the outer null check skips the lock once the instance exists,
         * and the inner check stops two threads that both saw null from each creating one.
         */
        val instance: LocationUtil
            get() {
                if (sLocationUtil == null) {
                    synchronized(LocationUtil::class.java) {
                        if (sLocationUtil == null) {
                            sLocationUtil = LocationUtil()
                        }
                    }
                }
                return sLocationUtil!!
            }
    }

    private val locationListener = AMapLocationListener { location: AMapLocation? ->
        if (location != null) {
            // Error code 0 marks a successful fix; any other code goes to the failure branch with
            // its error info and location detail.
            if (location.errorCode == 0) {

                gis = LocateInfo().also {
                    it.resetGis(
                        location.longitude,
                        location.latitude,
                        location.province,
                        location.city,
                        location.district,
                        location.street,
                        location.adCode,
                        location.streetNum,
                        location.address
                    )
                }
                //定位成功回调信息，设置相关消息
                PtlCallFlutter.getInstance().flutterLog("定位" + JsonUtil.toJsonQuietly(gis))
                locationCallback?.onSuccess(ObjectUtils.obj2Map(gis)!!)

                // Stopping after the first success gives one reported fix per start even though
                // the options ask for continuous locating; startLocation can resume with the same
                // client and callback.
                stopLocation()
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                PtlCallFlutter.getInstance().flutterLog("定位失败 错误码=%s 错误信息=%s 错误描述=%s".format(location.errorCode,location.errorInfo,location.locationDetail))
                locationCallback?.onFail(location.errorCode,location.errorInfo)
            }
        }
    }

    /**
     * 初始化定位参数配置
     */
    private val defaultOption: AMapLocationClientOption
        /**
         * Built fresh on every read, so each initLocation gets its own option object, for example
         * with a 30000 ms network timeout and a 10000 ms interval between fixes.
         * setLocationProtocol is a static call, so it sets the protocol on the class rather than
         * on this object.
         */
        private get() {
            val mOption = AMapLocationClientOption()
            mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
            //可选，设置是否gps优先，只在高精度模式下有效
            mOption.isGpsFirst = false

            //可选，设置网络请求超时时间。在仅设备模式下无效
            mOption.httpTimeOut = 30000

            //可选，设置定位间隔
            mOption.interval = 10000

            //可选，设置是否返回逆地理地址信息
            mOption.isNeedAddress = true

            //可选，设置是否单次定位
            mOption.isOnceLocation = false

            //可选，设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
            mOption.isOnceLocationLatest = false

            //可选，设置网络请求的协议
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)

            //可选，设置是否使用传感器
            mOption.isSensorEnable = false

            //可选，设置是否开启wifi扫描
            mOption.isWifiScan = true

            //可选，设置是否使用缓存定位
            mOption.locationCacheEnable = true

            //可选，设置逆地理信息的语言
            mOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
            return mOption
        }


    fun initLocation(context: Context, callback: LocationResult) {
        // Destroying first stops and frees any earlier client, so this holder never has two
        // clients running at once.
        destroyLocation()
        locationCallback = callback
        //初始化client
        mLocationClient = AMapLocationClient(context)
        //设置定位参数
        locationOption = defaultOption
        // 设置定位监听
        mLocationClient?.setLocationListener(locationListener)
        // 设置定位参数
        mLocationClient?.setLocationOption(locationOption)
        // 启动定位
        startLocation()
    }

    /**
     * 开始定位
     */
    fun startLocation() {
        // 启动定位
        mLocationClient?.startLocation()
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        // 停止定位
        mLocationClient?.stopLocation()
    }

    /**
     * 销毁定位
     */
    fun destroyLocation() {
        // Acts only when a client exists, so a second call or a call before initLocation does
        // nothing. Stop comes before onDestroy, and nulling the fields turns later startLocation
        // and stopLocation calls into no-ops through their safe calls.
        if (null != mLocationClient) {
            mLocationClient?.stopLocation()
            mLocationClient?.onDestroy()
            mLocationClient = null
            locationOption = null
        }
    }
}
