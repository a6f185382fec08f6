/*
 * Tests the tools module's image calls. scan, takePhoto and pickImage each start an activity and
 * leave the call unanswered. The answer comes only when PluginHost delivers the activity result
 * under the request code the module waits for. Photo and pick results are copied into
 * externalCacheDir under the original file name. With allowsEditing true, a crop intent follows,
 * and the answer waits for the crop result. init grants camera permission. The permission test
 * denies it.
 */
package com.bralavia.ptl.impl.tools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.bralavia.ScanActivity
import com.bralavia.pickInGallery
import com.bralavia.pngFile
import com.bralavia.ptl.PluginHost
import com.bralavia.ptl.dispatch.ExecuteFactory
import com.bralavia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToolsTest {
    /**
     * Each test gets its own host. Its lastReply holds the most recent answer from any pending
     * call.
     */
    private val host = PluginHost()
    private val crop = "com.android.camera.action.CROP"

    init {
        shadowOf(host.activity.application).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun reply() = host.lastReply!!.getJSONObject("result")

    /**
     * The camera and crop intents carry their target file in EXTRA_OUTPUT. The test writes to that
     * path or compares against it.
     */
    private fun output(intent: Intent) = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!.path!!

    /** Takes a photo; gives the cache copy the call names. */
    private fun takePhoto(params: Map<String, Any?>?): String {
        // An answer of null after 100 ms means the call is waiting for the camera result.
        assertNull(host.call("tools", "takePhoto", params, waitMs = 100))
        val photo = File(output(host.nextStartedActivity()!!))
        // A real PNG is written where the camera would write, because the module copies this file
        // once the result arrives.
        pngFile(photo.parentFile!!, photo.name)
        // The result intent is null, so the module has to use the output file it chose.
        host.activityResult(1919, Activity.RESULT_OK, null)
        // The copy keeps the photo's name but lives in externalCacheDir.
        return File(host.activity.externalCacheDir, photo.name).path
    }

    /** Picks an image in the album; gives the cache copy the call names. */
    private fun pickImage(params: Map<String, Any?>?): String {
        assertNull(host.call("tools", "pickImage", params, waitMs = 100))
        assertEquals(Intent.ACTION_PICK, host.nextStartedActivity()!!.action)
        val image = pngFile(host.activity.filesDir, "picked.png")
        // The picked image comes back as the data URI of the result.
        host.activityResult(1920, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        return File(host.activity.externalCacheDir, image.name).path
    }

    @Test
    fun scanAnswersTheCodeOfAGalleryImage() {
        assertNull(host.call("tools", "scan", null, waitMs = 100))
        // The scan call's intent is used to build ScanActivity, so that intent must resolve to
        // this class.
        val scan = Robolectric.buildActivity(ScanActivity::class.java, host.nextStartedActivity()).setup().get()
        pickInGallery(scan, pngFile(scan.cacheDir, "qr.png", "ptl scan 1"))
        waitFor { scan.isFinishing }
        // The scan screen's own result code and intent are handed to the host under code 1818, as
        // the system would return them.
        host.activityResult(1818, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("ptl scan 1", reply().getString("code_value"))
        // This QR image answers a format of 0.
        assertEquals(0, reply().getInt("code_format"))
    }

    @Test
    fun takePhotoAnswersACacheCopy() {
        val copy = takePhoto(null)
        // Without params there is no crop, so the first answer is already the cache copy.
        assertEquals(copy, reply().getString("imagePath"))
        assertTrue(File(copy).length() > 0)
    }

    @Test
    fun takePhotoWithEditingAnswersTheCroppedFile() {
        val copy = takePhoto(mapOf("allowsEditing" to true))
        val cut = host.nextStartedActivity()!!
        assertEquals(crop, cut.action)
        // The crop writes over the cache copy itself, so the answer after cropping names the same
        // path.
        assertEquals(copy, output(cut))
        // Nothing is answered until the crop returns.
        assertNull(host.lastReply)
        // The crop result after a photo comes under code 14. After a pick it comes under 13, in
        // the test below.
        host.activityResult(14, Activity.RESULT_OK, null)
        assertEquals(copy, reply().getString("imagePath"))
    }

    @Test
    fun pickImageAnswersACacheCopy() {
        val copy = pickImage(mapOf("allowsEditing" to false))
        assertEquals(copy, reply().getString("imagePath"))
        assertTrue(File(copy).length() > 0)
    }

    @Test
    fun pickImageWithEditingAnswersTheCroppedFile() {
        val copy = pickImage(mapOf("allowsEditing" to true))
        assertEquals(crop, host.nextStartedActivity()!!.action)
        host.activityResult(13, Activity.RESULT_OK, null)
        assertEquals(copy, reply().getString("imagePath"))
        // A later pick without params does not crop.
        pickImage(null)
        // No crop intent follows this second pick.
        assertNull(host.nextStartedActivity())
    }

    @Test
    fun cancelledPicksAndPhotosAnswerCancel() {
        // Instances made again after a clear still get their activity results.
        PluginHost().call("tools", "pickImage", null, waitMs = 100)
        // Another host has left a call pending. After clearInstance, the newly made instances must
        // still answer this host's calls.
        ExecuteFactory.instance.clearInstance()
        assertNull(host.call("tools", "pickImage", null, waitMs = 100))
        host.activityResult(1920, Activity.RESULT_CANCELED, null)
        // A cancelled result answers resultCode 99 instead of leaving the call pending.
        assertEquals(99, reply().getInt("resultCode"))
        // lastReply is cleared so the next assertion reads the photo's answer, not the pick's.
        host.lastReply = null
        assertNull(host.call("tools", "takePhoto", null, waitMs = 100))
        host.activityResult(1919, Activity.RESULT_CANCELED, null)
        assertEquals(99, reply().getInt("resultCode"))
    }

    @Test
    fun cameraCallsWithoutPermissionAnswerTheError() {
        shadowOf(host.activity.application).denyPermissions(Manifest.permission.CAMERA)
        shadowOf(host.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // With the permission denied and a rationale to show, both camera calls answer -1 at once.
        assertEquals(-1, host.call("tools", "takePhoto")!!.getJSONObject("result").getInt("resultCode"))
        assertEquals(-1, host.call("tools", "scan")!!.getJSONObject("result").getInt("resultCode"))
    }
}
