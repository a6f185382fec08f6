/*
 * Bundles the initialization strings: an app key, a message secret, a channel, and keys, secrets
 * and a redirect URL per platform; any field may be null.
 */
package com.bralavia.ptl.impl.umeng.model

data class InitParam(
    var appKey: String?,
    var messageSecret: String?,
    var channel: String?,
    var wxAppKey: String?,
    var wxAppSecret: String?,
    var qqAppID: String?,
    var qqSecret: String?,
    var wbAppKey: String?,
    var wbAppSecret: String?,
    var wbRedirectURL: String?
)
