/*
 * Runs a live barcode scanner and also decodes a code from a gallery picture. onCreate builds a
 * CaptureHelper over the surface and viewfinder views, then passes each lifecycle callback and
 * touch event on to it. The flash button switches the torch through the helper's camera. The
 * gallery button starts a picker whose reply arrives in onActivityResult. There the chosen image
 * is decoded on a background task and, on success, returned to the caller as SCAN_RESULT and
 * SCAN_RESULT_FORMAT extras before the activity finishes.
 */
package com.bralavia

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.ehangwork.stl.taskscheduler.task.TaskBackground
import com.ehangwork.stl.util.StringUtils
import com.ehangwork.stl.zxing.CaptureHelper
import com.ehangwork.stl.zxing.OnCaptureCallback
import com.ehangwork.stl.zxing.ViewfinderView
import com.ehangwork.stl.zxing.util.CodeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.bralavia.common.util.TakePhotoHelper
import com.bralavia.common.util.task.TaskUtil
import com.bralavia.common.view.LoadingImpl
import com.bralavia.common.view.ToastHelper
import com.bralavia.ptl.R

class ScanActivity : FragmentActivity(), OnCaptureCallback {
    /**
     * Request code that onActivityResult matches to recognise the gallery picker's reply.
     */
    val REQUEST_CODE_SELECT_PICTURE = 121
    private lateinit var mCaptureHelper: CaptureHelper
    private lateinit var surfaceView: SurfaceView
    private lateinit var viewfinderView: ViewfinderView
    private lateinit var mBackImage: View
    private lateinit var mGallery: View
    private lateinit var mTopView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        initViews()
        // initViews must already have assigned surfaceView and viewfinderView, or reading these
        // lateinit fields throws.
        mCaptureHelper = CaptureHelper(this, surfaceView, viewfinderView)
        mCaptureHelper.onCreate()
        mCaptureHelper.vibrate(true)
                .fullScreenScan(true)
                .supportVerticalCode(true)
        // The view's selected flag holds the torch state. doFlash gets the negated flag before it
        // flips, so the first tap on an unselected view asks for torch on and then marks the view
        // selected.
        findViewById<View>(R.id.ivFlash).setOnClickListener {
            doFlash(!it.isSelected)
            it.isSelected = !it.isSelected
        }
        mBackImage.setOnClickListener {
            finish()
        }
        mGallery.setOnClickListener {
             this.enterGallery()
        }
    }

    private fun initViews() {
        surfaceView = findViewById(R.id.surfaceView)
        viewfinderView = findViewById(R.id.viewfinderView)
        mBackImage = findViewById(R.id.ic_back)
        mGallery = findViewById(R.id.ic_right)
        mTopView = findViewById(R.id.top_bar_container)
        // mLoading is declared further down, but as a lateinit it is assigned here, before any
        // decode task can show the dialog.
        mLoading = LoadingImpl(this)
    }

    private lateinit var mLoading: LoadingImpl

    override fun onResume() {
        super.onResume()
        mCaptureHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCaptureHelper.onPause()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The helper sees every touch first; its return value is dropped and the activity's
        // default handling decides the result.
        mCaptureHelper.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureHelper.onDestroy()
    }

    /**
     * Returns false for every decoded result without doing anything else here.
     */
    override fun onResultCallback(result: String?, format: BarcodeFormat): Boolean {

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_PICTURE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Turns the picked content URI into a file path; an empty path shows a toast
                // instead of starting a decode.
                val path = TakePhotoHelper.getPath(applicationContext, data.data)
                if (!TextUtils.isEmpty(path)) {
                    TaskUtil.submitTask("scanImage", object : TaskBackground<Result>() {
                        override fun onTaskStart() {
                            super.onTaskStart()
                            mLoading.showDialog("正在识别...")
                        }

                        override fun onBackground(): Result {
                            val result = CodeUtils.parseCode(path)
                            // parseCode can return null, so a Result with empty text stands in.
                            // onResult then needs only one emptiness check: an image with no code
                            // gives text "" and the "not recognised" toast.
                            return result ?: Result("", null, null, BarcodeFormat.QR_CODE)
                        }

                        override fun onResult(result: Result) {
                            super.onResult(result)
                            if (StringUtils.isNullString(result.text)) {
                                ToastHelper.toast("未识别出二维码内容")
                            } else {
                                val intent = Intent()
                                intent.putExtra("SCAN_RESULT", result.text)
                                // The format goes along with the text so the caller knows which
                                // symbology was read.
                                intent.putExtra("SCAN_RESULT_FORMAT", result.barcodeFormat)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }

                        override fun onTaskFinish() {
                            super.onTaskFinish()
                            // The dialog is closed in the finish hook rather than in onResult, so
                            // both the empty branch and the success branch share the same
                            // teardown.
                            mLoading.dismissDialog()
                        }
                    })
                } else {
                    ToastHelper.toast("获取图片信息异常，请重新选择")
                }
            }
        }
    }

    private fun doFlash(open: Boolean) {
        try {
            val manager = mCaptureHelper.cameraManager
            val openCamera = manager.openCamera
            val camera = openCamera.camera
            val parameters = camera.parameters
            // Camera.Parameters is a copy, so the changed flash mode takes effect only when
            // written back on the next line.
            parameters.flashMode = if (open) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            camera.parameters = parameters
        } catch (ex: Exception) {
            // Camera not ready or flash unsupported; ignore
        }
    }

    private fun enterGallery() {
        val pictureIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pictureIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
        )
        startActivityForResult(pictureIntent, REQUEST_CODE_SELECT_PICTURE)
    }

}
