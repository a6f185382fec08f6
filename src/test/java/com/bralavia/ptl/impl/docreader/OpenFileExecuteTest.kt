/*
 * Tests the docreader module. openfile copies the file into the external cache under the same name
 * and starts a view intent on the copy. A missing path fails the call. X5 setup reports its
 * outcome as Flutter log messages.
 */
package com.bralavia.ptl.impl.docreader

import android.content.Intent
import com.bralavia.ptl.PluginHost
import com.bralavia.web.X5WebUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OpenFileExecuteTest {

    @Test
    fun openfileCopiesTheFileAndStartsTheReader() {
        val host = PluginHost()
        val file = File(host.activity.filesDir, "report.pdf").apply { writeText("%PDF-1.4") }
        val reply = host.call("docreader", "openfile", mapOf("path" to file.path))!!
        assertEquals(0, reply.getJSONObject("result").getInt("resultCode"))
        val view = host.nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        val copy = File(view.data!!.path!!)
        // The intent points at the copy in externalCacheDir, not at the source in filesDir.
        assertEquals(File(host.activity.externalCacheDir, "report.pdf"), copy)
        // The content is checked as well, so an empty copy would fail.
        assertEquals("%PDF-1.4", copy.readText())
    }

    @Test
    fun openfileRejectsAMissingFile() {
        val host = PluginHost()
        assertEquals(1, host.call("docreader", "openfile", mapOf("path" to "/no/such/file.pdf"))!!.getInt("code"))
    }

    @Test
    fun x5InitReportsTheReaderCore() {
        val host = PluginHost()
        // init runs with the application context. The host then idles 100 ms so the posted logs
        // reach toFlutter.
        X5WebUtil.instance.init(RuntimeEnvironment.getApplication(), false)
        host.idle(100)
        val logs = host.toFlutter.map { it.getJSONObject("params").getString("logMessage") }
        // The log list is the failure message, so a mismatch shows what was actually sent.
        assertTrue(logs.toString(), logs.contains("加载x5完成") && logs.contains("加载x5结果:false"))
    }
}
