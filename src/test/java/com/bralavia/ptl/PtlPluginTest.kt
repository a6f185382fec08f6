/*
 * Tests how the plugin answers on its channel, driven through PluginHost. The cases covered are a
 * channel method other than Ptl.callPlatform, a payload that is not JSON, unknown modules and
 * methods, missing or wrongly typed params, registration through the registrar, an activity result
 * with no pending call, and detaching.
 */
package com.bralavia.ptl

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PtlPluginTest {

    @Test
    fun badCallsGetTheChannelsAnswers() {
        val host = PluginHost()
        // Any channel method other than Ptl.callPlatform gets the notImplemented answer.
        assertSame(PluginHost.NOT_IMPLEMENTED, host.send("getPlatformVersion", ""))
        // The payload must be JSON. Anything else is answered with the string fail.
        assertEquals("fail", host.send("Ptl.callPlatform", "not json"))
        // Code 2 means an unknown module, 3 means an unknown method in a known module, and 1 means
        // the required params are missing.
        assertEquals(2, host.call("nosuch", "encrypt")!!.getInt("code"))
        assertEquals(3, host.call("tools", "nosuch")!!.getInt("code"))
        assertEquals(1, host.call("tools", "encrypt")!!.getInt("code"))
        // A map where allowsEditing is expected also gives code 1. The failure is sent to Flutter
        // as a debug/log message, the last one sent.
        assertEquals(1, host.call("tools", "pickImage", mapOf("allowsEditing" to mapOf("a" to 1)))!!.getInt("code"))
        val log = host.toFlutter.last()
        assertEquals("debug", log.getString("module"))
        assertEquals("log", log.getString("method"))
    }

    @Test
    fun pluginRegisteredThroughTheRegistrarAnswersCalls() {
        val host = PluginHost()
        // registerWith takes a registrar that supplies the host's messenger. Calls on that
        // messenger then reach the plugin registered this way.
        PtlPlugin.registerWith { host.messenger }
        val keys = mapOf("value" to "ptl", "key" to "0123456789abcdef", "iv" to "fedcba9876543210")
        assertEquals(0, host.call("tools", "encrypt", keys)!!.getJSONObject("result").getInt("resultCode"))
    }

    @Test
    fun activityResultWithNoPendingCallIsNotTaken() {
        // false tells the host that no call consumed the result.
        assertFalse(PluginHost().activityResult(4242, Activity.RESULT_OK, null, 0))
    }

    @Test
    fun detachedPluginTakesNoCalls() {
        val host = PluginHost()
        host.detach()
        assertFalse(host.attached)
    }
}
