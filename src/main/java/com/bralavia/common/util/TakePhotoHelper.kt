package com.bralavia.common.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Starts the album, the camera and the crop screen, and turns picked Uris into file paths.
 */
object TakePhotoHelper {

    // File the last started camera writes its photo to
    var mCurTakePhotoPath: String = ""

    // File the last started crop writes its result to
    var mCurCutPhotoPath: String = ""

    fun openAlbum(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(intent, requestCode)
    }

    fun startTakePhotoActivity(activity: Activity, requestCode: Int) {
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_${System.currentTimeMillis()}.jpg")
        mCurTakePhotoPath = file.absolutePath
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Crops uri to a width x height image written to outPath.
     */
    fun startCutPhoto(activity: Activity, uri: Uri?, outPath: String, width: Int, height: Int, requestCode: Int = 13) {
        mCurCutPhotoPath = outPath
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", width)
        intent.putExtra("aspectY", height)
        intent.putExtra("outputX", width)
        intent.putExtra("outputY", height)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(outPath)))
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The file path of a file Uri, or of a content Uri through its MediaStore DATA column; null
     * when there is none.
     */
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
        return null
    }
}
