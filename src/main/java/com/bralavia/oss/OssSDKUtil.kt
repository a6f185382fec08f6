package com.bralavia.oss

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bralavia.ptl.PtlCallFlutter
import com.ehangwork.stl.util.thread.ThreadUtil

/**
 * One OSS client for the app, made by init with STS credentials; upload and temporary URLs use it.
 */
object OssSDKUtil {
    private var oss: OSSClient? = null

    /**
     * A later init replaces the client, so fresh STS credentials take effect.
     */
    fun init(context: Context, endpoint: String, accessKeyId: String, accessKeySecret: String, securityToken: String, callBack: UploadCallBack) {
        oss = OSSClient(context, endpoint, OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken))
        callBack.onResult(true, "")
    }

    /**
     * Puts the file at filePath under remotePath in the bucket. The OSS server posts callbackBody to
     * callbackUrl, with ${x:bizType} and ${x:clientId} filled in, and its answer comes back in
     * callBack. Without init the upload fails.
     */
    fun uploadFile(bucketName: String, remotePath: String, filePath: String, bizType: String, clientId: String, callbackUrl: String, callbackBodyType: String, callbackBody: String, progressCallback: OSSProgressCallback<PutObjectRequest>, callBack: UploadCallBack) {
        val client = oss ?: return callBack.onResult(false, "")
        val put = PutObjectRequest(bucketName, remotePath, filePath)
        put.progressCallback = progressCallback
        put.callbackParam = mapOf("callbackUrl" to callbackUrl, "callbackBodyType" to callbackBodyType, "callbackBody" to callbackBody)
        put.callbackVars = mapOf("x:bizType" to bizType, "x:clientId" to clientId)
        client.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            // The SDK answers on its own thread; the caller hears on the main thread.
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                ThreadUtil.postMain(Runnable { callBack.onResult(true, result.serverCallbackReturnBody ?: "") })
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                PtlCallFlutter.getInstance().flutterLog("OSS 上传失败:${(clientException ?: serviceException)?.message}")
                ThreadUtil.postMain(Runnable { callBack.onResult(false, "") })
            }
        })
    }

    /**
     * A URL that reads the object for the next seconds, signed with the init credentials; "" without
     * init.
     */
    fun generateTemporaryUrl(bucketName: String, objectKey: String, seconds: Long): String {
        return oss?.presignConstrainedObjectURL(bucketName, objectKey, seconds) ?: ""
    }
}
