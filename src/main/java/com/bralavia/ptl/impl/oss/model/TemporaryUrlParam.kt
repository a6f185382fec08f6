/*
 * Mutable holder pairing a bucket and object key with a nullable seconds count.
 */
package com.bralavia.ptl.impl.oss.model

data class TemporaryUrlParam(var bucketName: String?, var objectKey: String?, var seconds:Long?)
