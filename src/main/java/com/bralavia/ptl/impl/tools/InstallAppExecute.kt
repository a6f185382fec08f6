/*
 * Starts installation of a package file at a caller-given path, after checking that the file
 * exists.
 */
package com.bralavia.ptl.impl.tools

import com.ehangwork.stl.util.AppUtils
import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.tools.model.PathParam

import java.io.File

class InstallAppExecute : BaseProtocolInstance<PathParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: PathParam?) {
        if (null == param || StringUtils.isNullString(param.path)) {
            failArgError(callback)
            return
        }
        val apkFile = File(param.path)
        // A path that is present but points to no file gives business error 1, which is distinct
        // from the argument error for a blank path.
        if (!apkFile.exists()) {
            bizError(callback, 1, "安装包未找到")
            return
        }
        AppUtils.installApp(ptlInterface.ptlActivity, param.path)

        // Success is reported as soon as AppUtils.installApp returns; this handler waits for no
        // result from the installer.
        success(callback)
    }
}
