/*
 * Tests the amap module. location answers the last GPS fix held by Robolectric's LocationManager,
 * or error code 13 when there is none. map opens MapActivity at the given point. The location
 * tests grant both location permissions first. LocationUtil is a shared instance. One test drives
 * it directly to show that a second initLocation replaces the first client, so only one fix
 * arrives.
 */
package com.bralavia.ptl.impl.amap

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.bralavia.location.LocationUtil
import com.bralavia.location.MapActivity
import com.bralavia.ptl.PluginHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AmapExecuteTest {

    private fun hostWithLocationPermission() = PluginHost().also {
        // Both fine and coarse location are granted before any location call.
        shadowOf(it.activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    private fun giveAFix(host: PluginHost) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2741; longitude = 120.1551; time = 1000 }
        // The fix is stored as the GPS provider's last known location. No location updates are
        // simulated.
        shadowOf(host.activity.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    @Test
    fun locationAnswersTheFix() {
        val host = hostWithLocationPermission()
        giveAFix(host)
        val result = host.call("amap", "location")!!.getJSONObject("result")
        assertEquals(0, result.getInt("resultCode"))
        assertEquals(30.2741, result.getDouble("latitude"), 0.0)
        assertEquals(120.1551, result.getDouble("longitude"), 0.0)
    }

    @Test
    fun locationWithNoFixAnswersTheError() {
        val host = hostWithLocationPermission()
        val result = host.call("amap", "location")!!.getJSONObject("result")
        // With no last known location, the answer is resultCode 13 with this message, inside a
        // successful call.
        assertEquals(13, result.getInt("resultCode"))
        assertEquals("定位失败，没有可用的定位结果", result.getString("resultMessage"))
    }

    @Test
    fun locatingAgainReleasesThePreviousClient() {
        val host = hostWithLocationPermission()
        giveAFix(host)
        var fixes = 0
        val counting = object : LocationUtil.LocationResult {
            override fun onSuccess(result: Map<String, Any?>) { fixes++ }
            override fun onFail(errorCode: Int, errorInfo: String) {}
        }
        // Both calls start locating with the same listener in a row. The first client must be
        // released, so only the second delivers a fix.
        LocationUtil.instance.initLocation(host.activity, counting)
        LocationUtil.instance.initLocation(host.activity, counting)
        // idleFor moves the main looper clock 30 s ahead, so any pending location callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // A single fix shows that the first client no longer reports.
        assertEquals(1, fixes)
    }

    @Test
    fun mapStartsTheMapScreenWithThePoint() {
        val host = PluginHost()
        // Latitude and longitude are passed as doubles. addressDesc fills both the destination and
        // the title extras.
        val reply = host.call("amap", "map", mapOf("addressDesc" to "西湖", "latitude" to 30.2741, "longitude" to 120.1551))!!
        assertEquals(0, reply.getJSONObject("result").getInt("resultCode"))
        val intent = host.nextStartedActivity()!!
        assertEquals(MapActivity::class.java.name, intent.component!!.className)
        assertEquals(30.2741, intent.getDoubleExtra("latitude", 0.0), 0.0)
        assertEquals(120.1551, intent.getDoubleExtra("longitude", 0.0), 0.0)
        assertEquals("西湖", intent.getStringExtra("destination"))
        assertEquals("西湖", intent.getStringExtra("title"))
    }

    @Test
    fun mapWithoutCoordinatesIsRejected() {
        val host = PluginHost()
        // Without latitude and longitude, the call fails with code 1.
        assertEquals(1, host.call("amap", "map", mapOf("addressDesc" to "西湖"))!!.getInt("code"))
    }
}
