/*
 * Saves an image file into the shared Pictures directory as a new JPEG and registers it with the
 * media store. doExecute decodes the given path to a Bitmap. saveImageToGallery then checks that
 * external storage is mounted, writes the bitmap under a time-based name, inserts it via
 * MediaStore and broadcasts a media scan. Any false along the way becomes business error 1.
 */
package com.bralavia.ptl.impl.tools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.tools.model.PathParam

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class SaveImageToGalleryExecute : BaseProtocolInstance<PathParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: PathParam?) {
        if (null == param || StringUtils.isNullString(param.path)) {
            failArgError(callback)
            return
        }

        val bmp = BitmapFactory.decodeFile(param.path)
        // A file BitmapFactory cannot decode yields null, which short-circuits to the failure
        // branch without touching storage.
        val ok = bmp != null && saveImageToGallery(ptlInterface.ptlActivity, bmp)
        if (ok) {
            success(callback)
        } else {
            bizError(callback, 1, "保存失败")
        }
    }

    /**
     * 保存图片
     *
     * @param bmp      图片
     */
    private fun saveImageToGallery(activity: Activity?, bmp: Bitmap): Boolean {
        // 判断SD卡是否已挂载
        val status = Environment.getExternalStorageState()
        if (status != Environment.MEDIA_MOUNTED) {
            return false
        }
        val public_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val dir = public_dir.absoluteFile
        if (!dir.exists()) {
            // mkdir creates only the final directory level; if it fails, nothing is written and
            // false is returned.
            val result = dir.mkdir()
            if (!result) {
                return false
            }
        }
        // 保存图片文件名
        val timeMillis = System.currentTimeMillis()
        // The name is the current time in milliseconds plus ".jpg", so each save normally gets a
        // fresh file rather than overwriting an earlier one.
        val filename = "${timeMillis}.jpg"
        val file = File(dir, filename)
        try {
            // use closes the stream even if compress throws; quality 100 re-encodes at maximum
            // JPEG quality whatever the source format was.
            FileOutputStream(file).use { out ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        // 保存图片后发送广播通知更新数据库
        try {
            // insertImage adds a media-store entry built from the file just written, titled with
            // the same filename.
            MediaStore.Images.Media.insertImage(
                activity?.contentResolver,
                file.absolutePath,
                filename,
                null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
        // When activity is null the scan broadcast is skipped through the safe call, and true is
        // still returned.
        activity?.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
        return true
    }
}
