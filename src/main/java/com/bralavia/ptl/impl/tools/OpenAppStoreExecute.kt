package com.bralavia.ptl.impl.tools

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.tools.model.OpenAppStoreParam

class OpenAppStoreExecute : BaseProtocolInstance<OpenAppStoreParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: OpenAppStoreParam?) {
        if (null == param || StringUtils.isNullString(param.appId)) {
            failArgError(callback)
            return
        }

        try {
            val uri = Uri.parse("market://details?id=" + param.appId)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the store activity start in its own task rather than inside the
            // caller's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ptlInterface.startActivity(intent)
            success(callback)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException, raised when nothing handles the market URI, becomes
            // business error 1; any other exception is not caught here.
            bizError(callback, 1, "未知异常")
        }
    }
}
