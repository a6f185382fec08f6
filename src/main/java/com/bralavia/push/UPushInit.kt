/*
 * Starts the shared push setup, then registers each phone vendor's push channel only when its
 * credentials are present. Xiaomi, Meizu and OPPO credentials come in as arguments. Huawei and
 * vivo are gated on values read from the app's manifest meta-data through getMetaDataValue.
 * PushInitUtil is initialised before any vendor registration.
 */
package com.bralavia.push

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.ehangwork.stl.util.StringUtils
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

class UPushInit {

    /**
     * @param context Activity
     * @param miAppId 小米项目ID
     * @param miAppKey 小米密钥
     * @param mzAppId 魅族项目ID
     * @param mzAppKey 魅族密钥
     * @param oppoAppKey OPPO密钥
     * @param oppoAppSecret OPPO密钥
     */
    fun init(
        context: Activity,
        miAppId: String?,
        miAppKey: String?,
        mzAppId: String?,
        mzAppKey: String?,
        oppoAppKey: String?,
        oppoAppSecret: String?
    ) {
        // Only NameNotFoundException is caught here; any other exception thrown by a register call
        // propagates to the caller.
        try {
            PushInitUtil.getInstance().init(context.application)
            if (StringUtils.isNotNullString(miAppId) && StringUtils.isNotNullString(miAppKey)) {
                MiPushRegistar.register(context, miAppId, miAppKey)
            }

            if (StringUtils.isNotNullString(mzAppId) && StringUtils.isNotNullString(mzAppKey)) {
                //注册魅族推送服务
                MeizuRegister.register(context, mzAppId, mzAppKey)
            }
            if (StringUtils.isNotNullString(oppoAppKey) && StringUtils.isNotNullString(oppoAppSecret)) {
                //oppo的推送服务
                OppoRegister.register(context, oppoAppKey, oppoAppSecret)
            }
            // Huawei registers with the application context and needs only its app id entry to be
            // set.
            if (StringUtils.isNotNullString(getMetaDataValue(context, "com.huawei.hms.client.appid"))) {
                //华为的推送服务
                HuaWeiRegister.register(context.application)
            }
            val vivoApiKey = getMetaDataValue(context, "com.vivo.push.api_key")
            val vivoAppId = getMetaDataValue(context, "com.vivo.push.app_id")
            // vivo needs both the api key and the app id entries, though neither value is passed
            // to its register call.
            if (StringUtils.isNotNullString(vivoApiKey) && StringUtils.isNotNullString(vivoAppId)) {
                VivoRegister.register(context)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun getMetaDataValue(context: Context, key: String): String? {
        return try {
            val appInfo = context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            val value = appInfo.metaData?.getString(key)
            // Removes every occurrence of "appid=", so "appid=12345" yields "12345"; a missing
            // meta-data bundle or key yields null, while an unknown package yields an empty
            // string.
            value?.replace("appid=", "")
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

}
