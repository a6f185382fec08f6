/*
 * Returns a temporary access URL, under the key "temporaryUrl", that OssSDKUtil generates from a
 * bucket name, an object key and a lifetime in seconds.
 */
package com.bralavia.ptl.impl.oss

import com.bralavia.common.util.MapUtil
import com.bralavia.oss.OssSDKUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.oss.model.TemporaryUrlParam

/***
 * 根据bucketName 和 objectKey 及 过期时间 生成临时访问地址
 */
class TemporaryUrlExecute : BaseProtocolInstance<TemporaryUrlParam?>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: TemporaryUrlParam?) {
        // A null param fails as an argument error, while null fields inside it throw at the forced
        // unwraps.
        param?: let {
            failArgError(callback)
            return
        }

        success(callback, MapUtil().add("temporaryUrl", OssSDKUtil.generateTemporaryUrl(param.bucketName!!, param.objectKey!!, param.seconds!!)))
    }
}
