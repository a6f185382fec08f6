/*
 * Robolectric tests for ScanActivity, plus three top-level helpers that ImageToolsTest also
 * imports. pngFile writes the test image. pickInGallery clicks the gallery button and returns the
 * file as the picker's result. waitFor pumps the main looper until the background decode has
 * posted its outcome. The activity is built with setup() for each test instance, so every test
 * starts on a resumed screen.
 */
package com.bralavia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bralavia.ptl.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A 240px PNG in dir: white, or holding the QR code of qr. */
fun pngFile(dir: File, name: String, qr: String? = null): File {
    // m stays null for a blank image. Otherwise encode returns a 240x240 BitMatrix whose true
    // cells are drawn black.
    val m = qr?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 240, 240) }
    // Index it becomes column it % 240 and row it / 240, which is the row-major order createBitmap
    // expects. For example, index 481 is column 1, row 2.
    val pixels = IntArray(240 * 240) { if (m != null && m[it % 240, it / 240]) Color.BLACK else Color.WHITE }
    val bitmap = Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888)
    // PNG is lossless, so the quality value 100 has no effect. use closes the stream, so the file
    // is complete before any caller reads it.
    return File(dir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/** Runs the main looper until done() (background tasks post back to it), for up to 5 s. */
fun waitFor(done: () -> Boolean) {
    // The limit is a deadline rather than a loop count, so slow decoding still gets the full 5 s.
    // On timeout the function returns quietly and the caller's assertion reports the failure.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        // idle runs the tasks already posted to the main looper. The sleep gives the background
        // thread time to post more.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Picks image in ScanActivity's gallery. */
fun pickInGallery(scan: Activity, image: File) {
    scan.findViewById<View>(R.id.ic_right).performClick()
    // Clicking the gallery button must have started an activity for result. The shadow records
    // that request instead of launching anything.
    val pick = shadowOf(scan).nextStartedActivityForResult
    assertEquals(Intent.ACTION_PICK, pick.intent.action)
    // The file URI is delivered as the picked data, the same path a real gallery answer takes into
    // onActivityResult.
    shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity.
     */
    private val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()

    @Test
    fun imageWithoutCodeGivesTheToast() {
        pickInGallery(scan, pngFile(scan.cacheDir, "blank.png"))
        // The toast appears only after the background decode finishes, so the test waits for it
        // instead of reading it at once.
        waitFor { ShadowToast.getLatestToast() != null }
        // The toast uses a custom view, so its text is read from toast_text inside that view.
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text
        assertEquals("未识别出二维码内容", text.toString())
        // A failed decode keeps the scan screen open for another try.
        assertFalse(scan.isFinishing)
    }

    @Test
    fun flashTogglesAndBackCloses() {
        val flash = scan.findViewById<View>(R.id.ivFlash)
        // The selected state follows the flash: the first click turns it on and the second turns
        // it off.
        flash.performClick()
        assertTrue(flash.isSelected)
        flash.performClick()
        assertFalse(flash.isSelected)
        scan.findViewById<View>(R.id.ic_back).performClick()
        // Back only finishes the activity. No result is checked here.
        assertTrue(scan.isFinishing)
    }
}
