/*
 * Robolectric tests for the device and tools modules, each called through the host made for that
 * test. A call has two layers of answer. result() asserts that the call itself answered code 0 and
 * returns its result object. Inside it, resultCode tells whether the action worked.
 * failuresAnswerTheirCodes shows both layers: a missing key fails the call with code 1, while a
 * failed action still gets code 0 with resultCode 1 or -1. Shadows set the SIM operator, the
 * network, installed packages and storage state before each call.
 */
package com.bralavia.ptl.impl

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import com.bralavia.ptl.PluginHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceAndToolsTest {
    private val host = PluginHost()

    /**
     * Call-level code 0 only means the request was dispatched and answered. The action's own
     * outcome is the resultCode inside result.
     */
    private fun result(method: String, params: Map<String, Any?>? = null, module: String = "tools"): JSONObject {
        val reply = host.call(module, method, params)!!
        assertEquals(0, reply.getInt("code"))
        return reply.getJSONObject("result")
    }

    /**
     * Files go in the host activity's cache dir. A write block that does nothing, such as {} in
     * file("missing.png") {}, leaves the file uncreated, and only its path is returned.
     */
    private fun file(name: String, write: (File) -> Unit) = File(host.activity.cacheDir, name).also(write).absolutePath

    @Test
    fun deviceInfoDescribesTheDevice() {
        shadowOf(host.activity.getSystemService(TelephonyManager::class.java)).setSimOperatorName("CMCC")
        val info = result("deviceInfo", module = "device").getJSONObject("info")
        // For example, a release of 13 on SDK level 33 gives API-13 33.
        assertEquals("${Build.MANUFACTURER}-${Build.MODEL}", info.getString("model"))
        assertEquals("API-${Build.VERSION.RELEASE} ${Build.VERSION.SDK_INT}", info.getString("sysVersion"))
        assertEquals("CMCC", info.getString("carrier"))
        // Only non-empty is checked, because the id depends on the environment.
        assertTrue(info.getString("deviceId").isNotEmpty())
    }

    @Test
    fun networkTypeNamesTheMobileGeneration() {
        val cm = host.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An active mobile connection with subtype LTE is what maps to the 4G label.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED))
        assertEquals("4G", result("networkType", module = "device").getString("network"))
    }

    @Test
    fun decryptUndoesEncrypt() {
        val keys = mapOf("key" to "0123456789abcdef", "iv" to "fedcba9876543210")
        // The same key and iv are reused for both calls. The ciphertext differs from the input and
        // decrypts back to it, non-ASCII text included.
        val secret = result("encrypt", keys + ("value" to "你好 ptl")).getString("value")
        assertNotEquals("你好 ptl", secret)
        assertEquals("你好 ptl", result("decrypt", keys + ("value" to secret)).getString("value"))
    }

    @Test
    fun openWeChartLaunchesWeChat() {
        // WeChat must be installed for openWeChart to answer resultCode 0. Without it,
        // failuresAnswerTheirCodes gets 1.
        shadowOf(host.activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().also { it.packageName = "com.tencent.mm" }
        })
        assertEquals(0, result("openWeChart").getInt("resultCode"))
        // The started intent names the LauncherUI class explicitly.
        assertEquals("com.tencent.mm.ui.LauncherUI", host.nextStartedActivity()!!.component!!.className)
    }

    @Test
    fun openAppStoreShowsTheAppsPage() {
        result("openAppStore", mapOf("appId" to "com.example.app"))
        // The appId becomes the id query of a market details URI.
        assertEquals(Uri.parse("market://details?id=com.example.app"), host.nextStartedActivity()!!.data)
    }

    @Test
    fun installAppHandsTheApkToTheInstaller() {
        // The bytes only need to exist. A path that does not exist answers resultCode 1 instead.
        val apk = file("app.apk") { it.writeBytes(byteArrayOf(80, 75, 3, 4)) }
        assertEquals(0, result("installApp", mapOf("path" to apk)).getInt("resultCode"))
        val intent = host.nextStartedActivity()!!
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The data path equals the apk's absolute path.
        assertEquals(apk, intent.data!!.path)
    }

    @Test
    fun openSystemBrowserViewsTheUrl() {
        result("openSystemBrowser", mapOf("url" to "https://example.com/a"))
        val intent = host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The URL is passed unchanged as the data of the view intent.
        assertEquals("https://example.com/a", intent.dataString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveImageToGalleryWritesAJpegToPictures() {
        // Saving needs mounted external storage. With MEDIA_UNMOUNTED, failuresAnswerTheirCodes
        // gets resultCode 1.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val png = file("a.png") { f -> f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        assertEquals(0, result("saveImageToGallery", mapOf("path" to png)).getInt("resultCode"))
        // The source is a PNG, but the saved file ends in .jpg. It must also be non-empty.
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()!!
        assertTrue(saved.any { it.name.endsWith(".jpg") && it.length() > 0 })
        // missing.png is never written, so the save fails with resultCode 1.
        assertEquals(1, result("saveImageToGallery", mapOf("path" to file("missing.png") {})).getInt("resultCode"))
    }

    @Test
    fun failuresAnswerTheirCodes() {
        // Without key, the call itself fails with code 1 and no result.
        assertEquals(1, host.call("tools", "encrypt", mapOf("value" to "x", "iv" to "fedcba9876543210"))!!.getInt("code"))
        assertEquals(1, result("installApp", mapOf("path" to "/nonexistent/a.apk")).getInt("resultCode"))
        // WeChat is not installed in this test, so opening it fails.
        assertEquals(1, result("openWeChart").getInt("resultCode"))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        assertEquals(1, result("saveImageToGallery", mapOf("path" to file("b.png") {})).getInt("resultCode"))
        // checkActivities(true) makes startActivity throw when nothing resolves the intent.
        // openAppStore turns that into resultCode 1, and openSystemBrowser turns it into -1.
        shadowOf(host.activity.application).checkActivities(true)
        assertEquals(1, result("openAppStore", mapOf("appId" to "com.example.app")).getInt("resultCode"))
        assertEquals(-1, result("openSystemBrowser", mapOf("url" to "https://example.com/a")).getInt("resultCode"))
    }
}
