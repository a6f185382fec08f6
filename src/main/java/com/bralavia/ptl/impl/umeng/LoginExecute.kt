/*
 * Runs a third-party login through Umeng's share API and returns the user's profile to the caller.
 * doExecute maps a platform name to a SHARE_MEDIA value and hands it to login, which asks
 * UMShareAPI for that platform's user info. The answer arrives later in a UMAuthListener, which
 * reports success, cancellation or error on the same callback, so doExecute returns before the
 * outcome is known.
 */
package com.bralavia.ptl.impl.umeng

import android.app.Activity
import com.ehangwork.stl.util.StringUtils
import com.bralavia.common.util.MapUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.umeng.model.PlatformParam
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginExecute : BaseProtocolInstance<PlatformParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: PlatformParam?) {
        if (param == null || StringUtils.isNullString(param.platform)) {
            bizError(callback, 1, "登录平台未指定")
            return
        }
        // Names are matched exactly, so only "WEIXIN", "QQ" and "SINA" start a login; anything
        // else, e.g. "weixin", gets business error code 1.
        when (param.platform) {
            "WEIXIN" -> {
                login(ptlInterface.getPtlActivity(), SHARE_MEDIA.WEIXIN, callback)
            }
            "QQ" -> {
                login(ptlInterface.getPtlActivity(), SHARE_MEDIA.QQ, callback)
            }
            "SINA" -> {
                login(ptlInterface.getPtlActivity(), SHARE_MEDIA.SINA, callback)
            }
            else -> {
                bizError(callback, 1, "平台登录暂不支持")
            }

        }
    }

    private fun login(activity: Activity, platform: SHARE_MEDIA, callback: ICallBack) {
        // Every listener method except onStart answers through the captured callback.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {

            }

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>?) {

                // Copies twelve fixed keys from the returned data; a key the platform did not
                // supply, or a null data map, gives a null value rather than a missing key.
                val map = mapOf(
                    "uid" to data?.get("uid"),
                    "openid" to data?.get("openid"),
                    "unionid" to data?.get("unionid"),
                    "name" to data?.get("name"),
                    "gender" to data?.get("gender"),
                    "iconurl" to data?.get("iconurl"),
                    "accessToken" to data?.get("accessToken"),
                    "refreshToken" to data?.get("refreshToken"),
                    "expiration" to data?.get("expiration"),
                    "country" to data?.get("country"),
                    "province" to data?.get("province"),
                    "city" to data?.get("city")
                )

                // The profile map is nested under "authResult" in the success payload.
                success(callback, MapUtil().add("authResult", map))
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                bizCancel(callback)
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable?) {
                // A null throwable or message becomes an empty error text, still with code 1.
                bizError(callback, 1, t?.message ?: "")
            }

        })
    }
}
