package com.bralavia.ptl.impl.oss

import com.bralavia.oss.OssSDKUtil
import com.bralavia.oss.UploadCallBack
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.oss.model.OssInitParam

/***
 * 初始化 OSS SDK
 */
class OssInitExecute : BaseProtocolInstance<OssInitParam?>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: OssInitParam?) {
        // Only a null param object gets an argument error. The fields below are all required to be
        // non-null.
        param?: let {
            failArgError(callback)
            return
        }

        // The caller is answered when the SDK calls back, not when init returns, with its result
        // flag; the body is not forwarded.
        OssSDKUtil.init(ptlInterface.ptlActivity?.applicationContext!!, param.endpoint!!, param.accessKeyId!!, param.accessKeySecret!!, param.securityToken!!, object : UploadCallBack() {
            override fun onResult(success: Boolean, serverCallbackReturnBody: String) {
                // This call is qualified because the Boolean parameter is also named success.
                if (success) this@OssInitExecute.success(callback) else bizError(callback, -1, "初始化失败")
            }
        })
    }
}
