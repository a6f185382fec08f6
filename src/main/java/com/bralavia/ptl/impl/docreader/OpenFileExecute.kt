/*
 * Opens a local file in the X5 file reader after copying it into the activity's external cache
 * directory under the same file name. A missing or empty path, or a file that does not exist,
 * fails as an argument error. A failed copy reports business error -1. Otherwise the reader's
 * return value is logged to Flutter and the call succeeds.
 */
package com.bralavia.ptl.impl.docreader

import com.ehangwork.stl.util.FileUtils
import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.PtlCallFlutter
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.web.X5WebUtil

import java.io.File

/***
 *  使用 TBS 打开本地文件
 */
class OpenFileExecute : BaseProtocolInstance<Map<String, String>?>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: Map<String, String>?) {
        val path = param?.get("path")

         if (StringUtils.isNullString(path)) {
             failArgError(callback)
             return
         }
        val originFile = File(path!!)

        if (!originFile.exists()) {
             failArgError(callback)
             return
         }

        val dir = StringBuilder().append(ptlInterface.ptlActivity?.externalCacheDir?.absolutePath)
             .append(File.separator)

        val copiedFilePath = dir.append(originFile.name).toString()
        if (FileUtils.copyFile(path, copiedFilePath)) {
            X5WebUtil.instance.openFileReader(ptlInterface.ptlActivity!!,File(copiedFilePath)).also {
                PtlCallFlutter.getInstance().flutterLog("$it")
            }
            // Success is sent without checking the reader's return value.
            success(callback)
        } else {
            bizError(callback,-1, "文件处理异常")
        }

    }
}
