/*
 * Robolectric tests that drive the umeng module of a PluginHost through host.call and check the
 * JSON answer, the messages queued for Flutter in toFlutter, log lines and started activities.
 * Failure shows at two levels: a call that lacks required parameters answers code 1 at the top,
 * while one that runs but fails answers resultCode 1 with a resultMessage inside result. The push
 * tests run init before pushInit, then idle the host before they read any message.
 */
package com.bralavia.ptl.impl.umeng

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import com.bralavia.ptl.PluginHost
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.xiaomi.mipush.sdk.ak
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UmengExecuteTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh host and no
     * registration or message carries over.
     */
    private val host = PluginHost()

    /**
     * The !! fails the test at once if the call answers null, and getJSONObject throws if the
     * answer has no result object.
     */
    private fun result(method: String, params: Map<String, Any?>?) =
        host.call("umeng", method, params)!!.getJSONObject("result")

    /**
     * Takes the newest matching message, so earlier ones are ignored; last throws
     * NoSuchElementException when nothing matches, which fails the test.
     */
    private fun lastMessage(module: String, method: String) =
        host.toFlutter.last { it.getString("module") == module && it.getString("method") == method }.getJSONObject("params")

    /**
     * Both steps must answer resultCode 0. The token and click checks read toFlutter only after
     * the idle that follows them.
     */
    private fun pushInit(params: Map<String, Any?> = emptyMap()) {
        assertEquals(0, result("init", mapOf("appKey" to "ak1", "messageSecret" to "ms1")).getInt("resultCode"))
        assertEquals(0, result("pushInit", params).getInt("resultCode"))
        host.idle(50)
    }

    @Test
    fun initThenPushInitSendsTheDeviceTokenToFlutter() {
        pushInit()
        assertTrue(lastMessage("umeng", "savePushToken").getString("token").matches(Regex("[0-9a-f]{40}")))
    }

    @Test
    fun trackEventRecordsPagesAndEvents() {
        // eventType 0 is a page event with pageName and pageAction, and 1 is a custom event with
        // eventID and actionInfo; in the expected log, the map shows in its toString form {n=1}.
        result("trackEvent", mapOf("eventType" to 0, "eventInfo" to mapOf("pageName" to "home", "pageAction" to 0)))
        assertEquals(0, result("trackEvent", mapOf("eventType" to 1, "eventInfo" to mapOf("eventID" to "buy", "actionInfo" to mapOf("n" to 1)))).getInt("resultCode"))
        val logs = ShadowLog.getLogsForTag("MobclickAgent").map { it.msg }
        assertTrue(logs.containsAll(listOf("page start home", "event buy {n=1}")))
    }

    @Test
    fun loginWithoutThePlatformAppIsAnError() {
        val r = result("login", mapOf("platform" to "WEIXIN"))
        assertEquals(1, r.getInt("resultCode"))
        assertEquals("没有安装应用 WEIXIN", r.getString("resultMessage"))
    }

    @Test
    fun shareHandsTheLinkWithItsChannelToThePlatformApp() {
        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.Share")
        // Registers a QQ activity with an ACTION_SEND filter for text/plain, so the share finds an
        // installed app rather than failing as SMS does in failures.
        shadowOf(host.activity.packageManager).run {
            addActivityIfNotPresent(qq)
            addIntentFilterForActivity(qq, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
        val r = result("share", mapOf("platform" to "ShareT_QQ", "shareType" to "UMWeb",
            "shareInfo" to mapOf("title" to "T", "url" to "https://example.org/p?a=1")))
        assertEquals(0, r.getInt("resultCode"))
        val sent = host.nextStartedActivity()!!
        assertEquals("com.tencent.mobileqq", sent.`package`)
        // The expected text holds the title twice, then the url with &shareChannel=ShareT_QQ after
        // its existing query a=1.
        assertEquals("T\nT\nhttps://example.org/p?a=1&shareChannel=ShareT_QQ", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aliasesAreAddedAndDeletedOnTheRegisteredDevice() {
        pushInit()
        assertEquals(0, result("pushAliaAdd", mapOf("alia" to "u42", "type" to "USER")).getInt("resultCode"))
        assertTrue(lastMessage("debug", "log").getString("logMessage").startsWith("PUSH -- 添加别名成功"))
        assertEquals(0, result("pushAliaDelete", mapOf("alia" to "u42", "type" to "USER")).getInt("resultCode"))
        assertTrue(lastMessage("debug", "log").getString("logMessage").startsWith("PUSH -- 删除别名成功"))
    }

    @Test
    fun openedNotificationReachesFlutter() {
        pushInit()
        PushAgent.getInstance(host.activity).notificationOpened(UMessage(JSONObject().put("custom", "order:7")))
        host.idle(50)
        assertEquals("{\"custom\":\"order:7\"}", lastMessage("umeng", "pushClick").getString("message"))
    }

    @Test
    fun xiaomiRegistrationSendsTheImeiMd5() {
        val tm = host.activity.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The IMEI set here is read by the registration that pushInit starts, and miAppId
        // reappears as appId in the text of the sent record.
        shadowOf(tm).setImei("864000000000001")
        pushInit(mapOf("miAppId" to "2882303761", "miAppKey" to "5121"))
        val sent = ak.a(host.activity).lastSent!!
        assertEquals("545d47009a4996fc690597bda7262986", sent.a_7()["imei_md5"])
        assertTrue(sent.toString().contains("appId=2882303761, type=client_info_update"))
    }

    @Test
    fun failures() {
        // Each of these lacks a required parameter (messageSecret, all params, type, alia, or
        // shareType and shareInfo), so the top-level code is 1.
        assertEquals(1, host.call("umeng", "init", mapOf("appKey" to "ak1"))!!.getInt("code"))
        assertEquals(1, host.call("umeng", "trackEvent")!!.getInt("code"))
        assertEquals(1, host.call("umeng", "pushInit")!!.getInt("code"))
        assertEquals(1, host.call("umeng", "pushAliaAdd", mapOf("alia" to "u42"))!!.getInt("code"))
        assertEquals(1, host.call("umeng", "pushAliaDelete", mapOf("type" to "USER"))!!.getInt("code"))
        assertEquals(1, host.call("umeng", "share", mapOf("platform" to "ShareT_QQ"))!!.getInt("code"))
        // Lowercase weixin gets the unsupported message, not the no-app one that WEIXIN gets, so
        // the platform name is matched case-sensitively.
        assertEquals("平台登录暂不支持", result("login", mapOf("platform" to "weixin")).getString("resultMessage"))
        assertEquals("该平台暂时无法分享", result("share", mapOf("platform" to "ShareT_X", "shareType" to "UMWeb")).getString("resultMessage"))
        val noApp = result("share", mapOf("platform" to "ShareT_SMS", "shareType" to "UMText", "shareInfo" to mapOf("message" to "hi")))
        assertEquals("没有安装应用 SMS", noApp.getString("resultMessage"))
        // an alias before the device is registered is refused
        result("pushAliaAdd", mapOf("alia" to "u42", "type" to "USER"))
        assertTrue(lastMessage("debug", "log").getString("logMessage").startsWith("PUSH -- 添加别名失败"))
    }
}
