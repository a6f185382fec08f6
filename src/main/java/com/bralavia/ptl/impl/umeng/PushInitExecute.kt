/*
 * Passes the push keys held in PushParam to UPushInit, using the host activity, and reports
 * success; only a null param is rejected.
 */
package com.bralavia.ptl.impl.umeng

import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.umeng.model.PushParam
import com.bralavia.push.UPushInit

class PushInitExecute : BaseProtocolInstance<PushParam>() {

    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: PushParam?) {
        if (param == null) {
            failArgError(callback)
            return
        }
        // When there is no host activity, init is skipped, but success is still reported below.
        ptlInterface.getPtlActivity()?.run {
            UPushInit().init(this, param.miAppId, param.miAppKey, param.mzAppId, param.mzAppKey, param.oppoAppKey, param.oppoAppSecret)
        }
        success(callback)
    }
}
