package com.bralavia.ptl

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * Starts the app as the Flutter engine would and plays a file of calls through PtlPlugin, one JSON
 * line each: `{module, method, params}`, `{channelMethod, arguments}` for another channel method,
 * `{requestCode, resultCode, data: {uri, extras}}` for an activity result, or `{gps: {latitude,
 * longitude}}` for the device's GPS fix. Run it with
 * `mvn -B -q test -Dtest=ExampleHost -Dexample.file=example/calls.jsonl`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleHost {

    @Test
    fun run() {
        val host = PluginHost()
        // The user allows what the app asks for, as on a device where the permissions were granted.
        val app = host.activity.application
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // Its storage is mounted, as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        var shown = 0
        for (line in File(System.getProperty("example.file")).readLines().filter { it.isNotBlank() }) {
            val json = JSONObject(line)
            println("> $line")
            json.optJSONObject("gps")?.let { gps ->
                val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = gps.getDouble("latitude"); longitude = gps.getDouble("longitude"); time = System.currentTimeMillis() }
                shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
                continue
            }
            val reply = when {
                json.has("requestCode") -> {
                    val before = host.lastReply
                    val taken = host.activityResult(json.getInt("requestCode"), json.getInt("resultCode"), intentOf(json.optJSONObject("data")))
                    if (host.lastReply !== before) host.lastReply else "taken: $taken, no reply"
                }
                json.has("channelMethod") -> host.send(json.getString("channelMethod"), json.opt("arguments"))
                else -> host.send("Ptl.callPlatform", json, 5000)
            }
            println("< " + if (reply === PluginHost.NOT_IMPLEMENTED) "notImplemented" else reply)
            host.toFlutter.drop(shown).forEach { println("  Ptl.callFlutter $it") }
            shown = host.toFlutter.size
            generateSequence { host.nextStartedActivity() }.forEach {
                println("  started ${it.action} ${it.component?.className} ${it.data ?: ""} ${it.extras?.keySet()?.associateWith { key -> it.extras?.get(key) } ?: ""}")
            }
        }
    }

    private fun intentOf(data: JSONObject?): Intent? {
        data ?: return null
        val intent = Intent()
        data.optString("uri").takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        val extras = data.optJSONObject("extras") ?: JSONObject()
        extras.keys().forEach { intent.putExtra(it, extras.getString(it)) }
        return intent
    }
}
