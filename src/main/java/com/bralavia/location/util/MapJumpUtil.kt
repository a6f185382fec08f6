/*
 * Each go*PathPlanning method builds its app's URI from the destination, its coordinates and this
 * app's package name, then calls open. open checks that the app is installed and starts an
 * ACTION_VIEW intent limited to that package.
 */
package com.bralavia.location.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.bralavia.common.view.ToastHelper

/**
 * Opens route planning to a point in another map app through the app's URI scheme. The point is
 * in GCJ-02 (AMap) coordinates. An app that is not installed gets a toast instead.
 */
object MapJumpUtil {

    fun goGDPathPlanning(context: Context, address: String, latitude: Double, longitude: Double) {
        // dlat takes the latitude and dlon the longitude, and only the address is URI-encoded.
        open(context, "com.autonavi.minimap", "高德地图",
            "androidamap://route?sourceApplication=${context.packageName}&dlat=$latitude&dlon=$longitude&dname=${Uri.encode(address)}&dev=0&t=0")
    }

    fun goBDPathPlanning(context: Context, address: String, latitude: Double, longitude: Double) {
        // The whole destination value is encoded, so the colons, comma and pipe of
        // "latlng:..|name:.." reach the app escaped; coord_type=gcj02 names the coordinate system.
        open(context, "com.baidu.BaiduMap", "百度地图",
            "baidumap://map/direction?destination=${Uri.encode("latlng:$latitude,$longitude|name:$address")}&coord_type=gcj02&mode=driving&src=${context.packageName}")
    }

    fun goTXPathPlanning(context: Context, address: String, latitude: Double, longitude: Double) {
        // tocoord puts the latitude first, as "lat,lon".
        open(context, "com.tencent.map", "腾讯地图",
            "qqmap://map/routeplan?type=drive&to=${Uri.encode(address)}&tocoord=$latitude,$longitude&referer=${context.packageName}")
    }

    private fun open(context: Context, packageName: String, appName: String, uri: String) {
        try {
            // The result is unused; the call serves only to throw NameNotFoundException when the
            // package is absent.
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            ToastHelper.toast("请先安装$appName")
            return
        }
        // setPackage keeps any other app that handles the scheme from opening the URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName)
        context.startActivity(intent)
    }
}
