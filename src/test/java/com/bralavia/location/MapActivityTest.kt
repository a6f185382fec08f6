/*
 * Robolectric tests for MapActivity. The screen is opened with coordinates, destination and title
 * extras, then waits for its address lookup before showing the title, the address and one marker.
 * Once an address is found, a bottom sheet offers navigation apps. In the first test a shadow
 * Geocoder supplies the address. In the second the lookup finds nothing, and navigation stays
 * hidden.
 */
package com.bralavia.location

import android.content.Intent
import android.content.pm.PackageInfo
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.amap.api.maps.MapView
import com.bralavia.ptl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {

    /** A geocoder that knows one street (Robolectric's own keeps its results per instance). */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        /**
         * Returns the same single address for any point and any count, so the activity's lookup
         * always succeeds under this shadow.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply { setAddressLine(0, "浙江省杭州市西湖区北山街") })
    }

    private fun open(): MapActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MapActivity::class.java)
            .putExtra("latitude", 30.2741).putExtra("longitude", 120.1551)
            .putExtra("destination", "西湖").putExtra("title", "西湖")
        val activity = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        // The address search runs on its own thread; its answer dismisses the loading dialog.
        for (i in 0..300) {
            shadowOf(Looper.getMainLooper()).idle()
            // This assumes the loading dialog is the latest dialog shown. Its state is checked
            // after each idle.
            if (!ShadowDialog.getLatestDialog().isShowing) break
            Thread.sleep(10)
        }
        return activity
    }

    /**
     * Reads the text from the custom toast view. This throws if no toast has been shown.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    /**
     * go_map opens the sheet, then the button with the given id is clicked in the dialog that
     * opened.
     */
    private fun sheetButton(activity: MapActivity, id: Int) {
        activity.findViewById<View>(R.id.go_map).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun showsThePointAndItsAddressAndNavigatesInGaode() {
        val activity = open()
        assertEquals("西湖", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("浙江省杭州市西湖区北山街", activity.findViewById<TextView>(R.id.tv_address).text.toString())
        // Exactly one marker is expected: single() throws if there are none or several.
        assertEquals(30.2741, activity.findViewById<MapView>(R.id.map).map.mapScreenMarkers.single().position.latitude, 0.0)

        // Only this package is installed, so the Gaode button starts navigation while the Baidu
        // button below gets the install toast.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        sheetButton(activity, R.id.gaode)
        val route = shadowOf(activity).nextStartedActivity
        assertEquals("com.autonavi.minimap", route.`package`)
        // The route is a deep link with the androidamap scheme. dname carries the address found by
        // the lookup, not the destination extra.
        assertEquals("androidamap", route.data!!.scheme)
        assertEquals("30.2741", route.data!!.getQueryParameter("dlat"))
        assertEquals("浙江省杭州市西湖区北山街", route.data!!.getQueryParameter("dname"))

        sheetButton(activity, R.id.baidu)
        // No activity starts when the map app is missing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("请先安装百度地图", toastText())
    }

    @Test
    fun noAddressLeavesNavigationHidden() {
        val activity = open()
        // Without the shadow, the geocoder returns nothing for this point, so the activity shows
        // this toast.
        assertEquals("地图上未找到该位置", toastText())
        // Navigation needs an address, so the bottom layout stays GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_layout).visibility)
    }
}
