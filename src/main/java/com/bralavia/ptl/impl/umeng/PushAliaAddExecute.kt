/*
 * Binds the device to a push alias of a given type through PushManager, but only when both alias
 * and type are non-empty; otherwise it reports an argument error.
 */
package com.bralavia.ptl.impl.umeng

import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.umeng.model.PushAliaParam
import com.bralavia.push.PushManager

class PushAliaAddExecute : BaseProtocolInstance<PushAliaParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: PushAliaParam?) {
        if (param == null || StringUtils.isNullString(param.alia) || StringUtils.isNullString(param.type)) {
            failArgError(callback)
            return
        }
        // The !! assertions rely on the isNullString checks above having rejected null values.
        PushManager.instance.setPushAlia(param.alia!!, param.type!!)
        success(callback)
    }
}
