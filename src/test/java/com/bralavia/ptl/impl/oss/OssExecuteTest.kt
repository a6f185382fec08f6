/*
 * Tests the oss module against a local HTTP server that stands in for the upload callback and
 * answers each request body wrapped in JSON. Before each test, the server starts on a free
 * loopback port, a PluginHost is made, and init is called with fixed credentials. stop() shuts the
 * server down afterwards. The uploaded file is expected under filesDir/oss/<bucket>/<remotePath>.
 * The ${...} variables in the callback body are expected to be filled from the object, its size
 * and the x: params.
 */
package com.bralavia.ptl.impl.oss

import com.bralavia.ptl.PluginHost
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class OssExecuteTest {
    private lateinit var server: HttpServer
    private lateinit var host: PluginHost

    @Before
    fun start() {
        // Port 0 asks the system for a free port. The real port is read later from server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/cb") { ex ->
            val answer = """{"got":"${ex.requestBody.readBytes().decodeToString()}"}""".toByteArray()
            ex.sendResponseHeaders(200, answer.size.toLong())
            ex.responseBody.use { it.write(answer) }
        }
        server.start()
        host = PluginHost()
        val init = mapOf("endpoint" to "https://oss-cn-hangzhou.aliyuncs.com", "accessKeyId" to "AK",
            "accessKeySecret" to "secret", "securityToken" to "tok")
        assertEquals(0, host.call("oss", "init", init)!!.getJSONObject("result").getInt("resultCode"))
    }

    @After
    fun stop() = server.stop(0)

    /**
     * The dollars are escaped, so Kotlin keeps ${object} and the other variables literal for the
     * module to replace. A wait of 5000 ms leaves time for the HTTP round trip.
     */
    private fun upload(filePath: String) = host.call("oss", "uploadFile", mapOf("bucketName" to "docs", "remotePath" to "a/b.txt",
        "filePath" to filePath, "bizType" to "avatar", "clientId" to "c9",
        "callbackUrl" to "http://${server.address.hostString}:${server.address.port}/cb",
        "callbackBodyType" to "application/x-www-form-urlencoded",
        "callbackBody" to "object=\${object}&size=\${size}&biz=\${x:bizType}&client=\${x:clientId}"), 5000)!!.getJSONObject("result")

    @Test
    fun uploadKeepsTheFileInTheBucketAndAnswersTheCallbackServersBody() {
        val file = File(host.activity.cacheDir, "up.txt").apply { writeText("hello") }
        val result = upload(file.path)
        assertEquals(0, result.getInt("resultCode"))
        // object is the remotePath, size is 5 because that is the byte length of "hello", and the
        // x: variables come from bizType and clientId.
        assertEquals("""{"got":"object=a/b.txt&size=5&biz=avatar&client=c9"}""", result.getString("responseJson"))
        assertEquals("hello", File(host.activity.filesDir, "oss/docs/a/b.txt").readText())
    }

    @Test
    fun uploadOfAMissingFileFails() {
        val result = upload("/no/such/file")
        // A missing file answers resultCode -1 with the failure message inside a successful call.
        assertEquals(-1, result.getInt("resultCode"))
        assertEquals("上传失败", result.getString("resultMessage"))
    }

    // Issue 6: the method was registered as "generateTemporaryUrl " and answered code 3.
    @Test
    fun generateTemporaryUrlAnswersASignedUrl() {
        // seconds sets how long the link stays valid. Expires therefore changes from run to run
        // and is only checked to be digits.
        val reply = host.call("oss", "generateTemporaryUrl", mapOf("bucketName" to "docs", "objectKey" to "a/b.txt", "seconds" to 600))!!
        assertEquals(0, reply.getInt("code"))
        val url = reply.getJSONObject("result").getString("temporaryUrl")
        // The URL puts the bucket in front of the endpoint host, then the object key. Its query
        // carries the access key id, the expiry, a signature and the security token given to init.
        assertTrue(url, Regex("https://docs\\.oss-cn-hangzhou\\.aliyuncs\\.com/a/b\\.txt\\?OSSAccessKeyId=AK&Expires=\\d+&Signature=[^&]+&security-token=tok").matches(url))
    }
}
