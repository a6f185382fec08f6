/*
 * Tests the payment module's pay method on both platforms. Alipay calls answer at once with the
 * status set through PayTask's test hook. A WeChat call sends a request to WeChat and stays
 * pending. WXPayEntryActivity then receives the response and answers the waiting call. reset()
 * clears both static hooks after each test.
 */
package com.bralavia.ptl.impl.payment

import android.content.Intent
import com.alipay.sdk.app.PayTask
import com.bralavia.ptl.PluginHost
import com.bralavia.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayExecuteTest {
    /**
     * A well-formed order string. The order "total=1" in payFailures is not well formed and
     * answers 4001.
     */
    private val order = "app_id=2021&biz_content=%7B%7D&sign=abc"
    private val wxInfo = mapOf("appId" to "wx1", "partnerId" to "p1", "prepayId" to "pre42", "packageValue" to "Sign=WXPay",
        "nonceStr" to "n", "timeStamp" to "1700000000", "sign" to "s")

    @After
    fun reset() {
        // Both hooks are static state, so a value set in one test would leak into the next.
        PayTask.setResultStatusForTest(null)
        WXAPIFactory.setInstalledWXAppForTest(0)
    }

    private fun result(host: PluginHost, params: Map<String, Any?>) =
        host.call("payment", "pay", params, 5000)!!.getJSONObject("result")

    @Test
    fun alipayUnpaidIsCancelAndPaidIsSuccess() {
        val host = PluginHost()
        // With no status set, the payment counts as unpaid and answers 99. Once the status is set
        // to "9000", the same call answers 0.
        assertEquals(99, result(host, mapOf("platform" to "ALIPAY", "aliPayInfo" to order)).getInt("resultCode"))
        PayTask.setResultStatusForTest("9000")
        assertEquals(0, result(host, mapOf("platform" to "ALIPAY", "aliPayInfo" to order)).getInt("resultCode"))
    }

    @Test
    fun weixinPayReachesThePendingCallThroughWXPayEntryActivity() {
        val host = PluginHost()
        val notInstalled = result(host, mapOf("platform" to "WEIXIN", "weixinPayInfo" to wxInfo))
        // When no WeChat app is reported, the call answers -9999 at once.
        assertEquals(-9999, notInstalled.getInt("resultCode"))
        assertEquals("未安装微信", notInstalled.getString("resultMessage"))

        // The hook now reports WeChat as installed, so the next call waits for WeChat's answer
        // instead of failing.
        WXAPIFactory.setInstalledWXAppForTest(570425345)
        // An answer of null after 300 ms means the call is still pending.
        assertNull(host.call("payment", "pay", mapOf("platform" to "WEIXIN", "weixinPayInfo" to wxInfo), 300))
        val sent = host.nextStartedActivity()!!
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        // The prepayId from weixinPayInfo reaches the extras of the sent intent.
        assertEquals("pre42", sent.getStringExtra("_wxapi_payreq_prepayid"))

        // A response intent built with the SDK's extra names and error code 0.
        val resp = Intent().putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0)
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, resp).create().get()
        // The entry activity answers the pending call asynchronously, so the host idles before
        // lastReply is read.
        host.idle(500)
        assertEquals(0, host.lastReply!!.getJSONObject("result").getInt("resultCode"))
        // The entry activity closes itself after handling the response.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun payFailures() {
        val host = PluginHost()
        // An order without the expected fields answers 4001 with the exception message.
        val badOrder = result(host, mapOf("platform" to "ALIPAY", "aliPayInfo" to "total=1"))
        assertEquals(4001, badOrder.getInt("resultCode"))
        assertEquals("支付出现异常", badOrder.getString("resultMessage"))
        // An empty aliPayInfo and a missing weixinPayInfo both get the empty-info message.
        assertEquals("支付信息为空", result(host, mapOf("platform" to "ALIPAY", "aliPayInfo" to "")).getString("resultMessage"))
        assertEquals("支付信息为空", result(host, mapOf("platform" to "WEIXIN")).getString("resultMessage"))
        // The platform name is matched case-sensitively, so lowercase alipay is unsupported.
        assertEquals("不支持该平台支付", result(host, mapOf("platform" to "alipay")).getString("resultMessage"))
    }
}
