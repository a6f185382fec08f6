/*
 * Shows one place on an AMap map view. The coordinates, title and destination come from the
 * launching intent. A reverse-geocode request turns the coordinates into an address, and its
 * result moves the camera, places the marker, fills the bottom panel and enables a sheet of
 * navigation choices. Order matters in onCreate: initView must run before init, which uses mapView
 * and loadingImpl, and mapView.onCreate must come before init reads mapView.map. The activity
 * forwards its lifecycle calls to the map view, and initLocationBlueDot adds the device's own
 * position as a separate layer.
 */
package com.bralavia.location

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.ehangwork.stl.util.ScreenUtils
import com.ehangwork.stl.util.StringUtils
import com.ehangwork.stl.util.UICompatUtils
import com.bralavia.common.view.EllipsizingTextView
import com.bralavia.common.view.LoadingImpl
import com.bralavia.common.view.ToastHelper
import com.bralavia.location.util.MapJumpUtil
import com.bralavia.ptl.R

class MapActivity : FragmentActivity(),
    GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {

    private lateinit var mapView: MapView
    private var aMap: AMap? = null


    private var regeoMarker: Marker? = null
    private var markerOption: MarkerOptions? = null

    /**
     * 0.0 stays when the intent lacks an extra, so a missing coordinate geocodes latitude 0 or
     * longitude 0.
     */
    private var longitude = 0.0
    private var latitude = 0.0
    private var title: String? = ""

    /**
     * Read from the intent and used as both marker title and panel heading; it is null if the
     * extra is absent.
     */
    private var destination: String? = ""

    private lateinit var loadingImpl: LoadingImpl
    private lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        initView()

        initParams()

        // Falls back to a fixed heading when isNullString reports the intent's title as missing.
        if (StringUtils.isNullString(title)) title = "位置信息"
        setTitle(title)

        // Must run before init, because init reads mapView.map to get the AMap instance.
        mapView.onCreate(savedInstanceState) // 此方法必须重写

        init()

        initLocationBlueDot()

    }



    private lateinit var mTvTitle : TextView
    private lateinit var mTvAddress : EllipsizingTextView
    private lateinit var mViewGoNavigation : View
    private lateinit var mBottomLayout : View
    private fun initView(){
        mapView = findViewById(R.id.map)

        mTvTitle = findViewById(R.id.tv_title)
        mTvAddress = findViewById(R.id.tv_address)
        mViewGoNavigation = findViewById(R.id.go_map)
        mBottomLayout = findViewById(R.id.bottom_layout)

        loadingImpl = LoadingImpl(this)
    }

    private fun initParams() {
        // 用于接收传过来的字段
        longitude = intent.getDoubleExtra("longitude", longitude)
        latitude = intent.getDoubleExtra("latitude", latitude)
        title = intent.getStringExtra("title")

        destination = intent.getStringExtra("destination")
    }

    private fun init() {
        // This guard sets up the marker and listeners only the first time, but the geocode request
        // below runs on every call.
        if (aMap == null) {
            aMap = mapView.map
            markerOption = MarkerOptions()
            // The anchor (0.5, 0.5) centers the icon on the point; the icon passed here is
            // replaced by the bitmap set in the next statement.
            markerOption?.anchor(0.5f, 0.5f)?.icon(BitmapDescriptorFactory.defaultMarker(0f))
            markerOption?.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.ic_location_marker
                    )
                )
            )
            // Added at the map's default position; onRegeocodeSearched later moves it to the
            // requested point.
            regeoMarker = aMap?.addMarker(markerOption)

            aMap?.setOnMarkerClickListener(this)

            // 不显示缩放按钮
            aMap?.uiSettings?.isZoomControlsEnabled = false

            // logo 位置
            aMap?.uiSettings?.logoPosition = 2

        }
        val geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(this)

        // Stays shown until onRegeocodeSearched dismisses it, which happens for success and error
        // codes alike.
        loadingImpl.showDefaultDialog()

        // 逆地理编码解析坐标对应的地址
        latLonPoint = LatLonPoint(latitude, longitude)
        // LatLonPoint takes latitude first, although the intent order is longitude then latitude;
        // the point is stored in the lateinit field before the request because onRegeocodeSearched
        // reads it. The query uses radius 200.
        geocoderSearch.getFromLocationAsyn(
            RegeocodeQuery(
                latLonPoint,
                200f,
                GeocodeSearch.AMAP
            )
        )
    }


    /**
     * 初始化定位蓝点样式类myLocationStyle.myLocationType(locationType)参数
     * 连续定位 蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。
     */
    private fun initLocationBlueDot() {
        // Sets up a continuous location layer that refreshes every 2000 ms with a custom icon; the
        // stroke and fill colors have alpha 00, so no accuracy circle is visible.
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.showMyLocation(true)
        val drawable = BitmapFactory.decodeResource(this.resources, R.drawable.ic_map_location)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(drawable))
        myLocationStyle.interval(2000)
        myLocationStyle.myLocationType(5)
        myLocationStyle.strokeColor(UICompatUtils.getColor("#00000000"))
        myLocationStyle.radiusFillColor(UICompatUtils.getColor("#00000000"))
        // aMap is null only if init has not run, in which case these safe calls set nothing.
        aMap?.myLocationStyle = myLocationStyle
        aMap?.uiSettings?.isMyLocationButtonEnabled = true // 定位资讯, 一键定位
        aMap?.isMyLocationEnabled = true
    }

    /**
     * Returning false keeps the map's default marker-click handling after the info window is
     * shown.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        return false
    }

    /**
     * Only reverse geocoding is requested, so the forward-geocode callback has nothing to do.
     */
    override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {}

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        loadingImpl.dismissDialog()

        // Any non-success code is shown as a bare toast of the number; a success without a
        // formatted address gets the not-found toast instead.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) { // 搜索成功
            if (regeocodeResult != null && regeocodeResult.regeocodeAddress != null && regeocodeResult.regeocodeAddress.formatAddress != null
            ) {
                val addressName = regeocodeResult.regeocodeAddress.formatAddress
                if (aMap != null) {
                    // Centers on the requested point rather than a point from the result, at zoom
                    // 15.
                    aMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            convertToLatLng(latLonPoint), 15f
                        )
                    ) // 关键点
                }

                // The marker shows the intent's destination as title and the geocoded address as
                // snippet.
                regeoMarker?.position = convertToLatLng(latLonPoint)

                regeoMarker?.setTitle(destination)
                regeoMarker?.setSnippet(addressName)
                regeoMarker?.showInfoWindow()


                mTvTitle.setText(destination)
                mTvAddress.setText(addressName)
                // Caps the address at two lines.
                mTvAddress.setMaxLines(2)


                // Set only after a successful lookup, so the navigation button does nothing until
                // an address is known; the lambda captures this address.
                mViewGoNavigation.setOnClickListener {
                    showBottomDialog(addressName)
                }

                // The bottom panel becomes visible only on this success path.
                mBottomLayout.setVisibility(View.VISIBLE)


            } else {
                ToastHelper.toast("地图上未找到该位置")
            }
        } else {
            ToastHelper.toast("" + rCode)
        }
    }

    /**
     * Assigned in init before the request is sent, so it is ready when the result arrives.
     */
    private lateinit var latLonPoint: LatLonPoint


    override fun onResume() {
        super.onResume()
        // Each map view lifecycle call follows the activity's super call, keeping the map in step
        // with the activity.
        mapView.onResume() // 此方法必须重写
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause() // 此方法必须重写
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState) // 此方法必须重写
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy() // 此方法必须重写
    }


    /**
     * LatLonPoint comes from the search package and LatLng from the map package; both keep
     * latitude first.
     */
    private fun convertToLatLng(latLonPoint: LatLonPoint): LatLng {
        return LatLng(latLonPoint.latitude, latLonPoint.longitude)
    }


    private fun showBottomDialog(addressName: String) {
        // Each tap builds a new dialog and stores it in the field that the button handlers
        // dismiss.
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null)


        view.findViewById<View>(R.id.gaode).setOnClickListener {
            //调启高德
            MapJumpUtil.goGDPathPlanning(this, addressName, latitude, longitude)
            dialog.dismiss()
        }

        view.findViewById<View>(R.id.baidu).setOnClickListener {
            MapJumpUtil.goBDPathPlanning(this, addressName, latitude, longitude)
            dialog.dismiss()
        }

        view.findViewById<View>(R.id.tencent).setOnClickListener {
            MapJumpUtil.goTXPathPlanning(this, addressName, latitude, longitude)
            dialog.dismiss()
        }

        view.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }


        dialog.setContentView(view)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        // Bottom gravity plus full screen width makes the dialog a full-width sheet at the foot of
        // the screen.
        lp!!.width = ScreenUtils.getScreenWidth(this)
        window?.attributes = lp
        dialog.show()
    }

}
