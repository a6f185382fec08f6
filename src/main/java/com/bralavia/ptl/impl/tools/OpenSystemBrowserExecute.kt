/*
 * Hands a URL to whichever external app handles ACTION_VIEW for it, and reports success once the
 * start call returns.
 */
package com.bralavia.ptl.impl.tools

import android.content.Intent
import android.net.Uri

import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.tools.model.OpenSystemBrowserParam

class OpenSystemBrowserExecute : BaseProtocolInstance<OpenSystemBrowserParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: OpenSystemBrowserParam?) {
        if (null == param || StringUtils.isNullString(param.url)) {
            failArgError(callback)
            return
        }
        try {
            // Unlike the store handler, no NEW_TASK flag is added; the start goes through
            // ptlInterface.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(param.url)
            ptlInterface.startActivity(intent)
            success(callback)
        } catch (e: Exception) {
            // Any exception, including a URI scheme with no handler, ends as business error -1.
            bizError(callback, -1, "打开外部浏览器失败")
        }
    }
}
