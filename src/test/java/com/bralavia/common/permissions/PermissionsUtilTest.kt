/*
 * Checks that PluginHost sends an activity result with request code 1234 to the settings callback
 * of the shared PermissionsUtil, and that a result with another code does not reach it.
 */
package com.bralavia.common.permissions

import android.app.Activity
import com.bralavia.ptl.PluginHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionsUtilTest {

    @Test
    fun returnFromSettingsReachesTheSettingCallback() {
        val host = PluginHost()
        var calls = 0
        // The callback field is private, so it is set by reflection. The test therefore depends on
        // the field's exact name.
        val field = PermissionsUtil::class.java.getDeclaredField("mOnSettingCallBack").apply { isAccessible = true }
        field.set(PermissionsUtil.getInstance(), object : PermissionsUtil.OnSettingCallBack {
            override fun onCallBack(permissions: List<String>?) { calls++ }
        })
        try {
            host.activityResult(1234, Activity.RESULT_OK, null, 0)
            // A result under any other code must not reach the callback, so calls stays at 1.
            host.activityResult(8008, Activity.RESULT_CANCELED, null, 0)
            assertEquals(1, calls)
        } finally {
            // PermissionsUtil is a shared instance, so the field is cleared in finally; a leftover
            // callback would fire in other tests.
            field.set(PermissionsUtil.getInstance(), null)
        }
    }
}
