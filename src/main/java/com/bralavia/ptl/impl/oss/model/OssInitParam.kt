/*
 * Mutable holder for four nullable strings: endpoint, key id, secret and token.
 */
package com.bralavia.ptl.impl.oss.model

data class OssInitParam(
    var endpoint: String?, var accessKeyId: String?, var accessKeySecret: String?,var securityToken: String?
)
