/*
 * Eight nullable mutable strings: bucket, remote and local paths, business, client and callback
 * fields.
 */
package com.bralavia.ptl.impl.oss.model

data class UploadFileParam(var bucketName: String?, var remotePath: String?, var filePath:String?, var bizType:String?,var clientId:String?,var callbackUrl:String?,var callbackBodyType:String?,var callbackBody:String?)
