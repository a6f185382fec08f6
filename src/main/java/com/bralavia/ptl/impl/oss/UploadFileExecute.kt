/*
 * Uploads a local file to OSS through OssSDKUtil, passing the bucket, remote path, biz type,
 * client id and server-callback settings taken from the param. The caller is answered only when
 * the upload callback fires. On success it gets the server callback's body under "responseJson",
 * and otherwise business error -1.
 */
package com.bralavia.ptl.impl.oss

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.bralavia.common.util.MapUtil
import com.bralavia.oss.OssSDKUtil
import com.bralavia.oss.UploadCallBack
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.oss.model.UploadFileParam

/***
 * 根据 filePath 上传文件
 */
class UploadFileExecute : BaseProtocolInstance<UploadFileParam?>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: UploadFileParam?) {
        // A null param is an argument error, and any null field throws at its forced unwrap before
        // the upload starts.
        param?: let {
            failArgError(callback)
            return
        }

        OssSDKUtil.uploadFile(param.bucketName!!, param.remotePath!!, param.filePath!!, param.bizType!!, param.clientId!!, param.callbackUrl!!, param.callbackBodyType!!,
            param.callbackBody!!, object : OSSProgressCallback<PutObjectRequest> {
                // Progress is ignored, so callers get no intermediate updates.
                override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {

                }
            }, object : UploadCallBack() {
                override fun onResult(success: Boolean, serverCallbackReturnBody: String) {
                    if (success) {
                        this@UploadFileExecute.success(callback, MapUtil().add("responseJson", serverCallbackReturnBody))
                    } else {
                        bizError(callback, -1, "上传失败")
                    }
                }
            })
    }
}
