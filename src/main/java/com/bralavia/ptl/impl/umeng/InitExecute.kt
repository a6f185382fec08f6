/*
 * Initializes the Umeng SDK from an InitParam. It first checks that the app key and message secret
 * are present, then starts UMConfigure with the host activity and sets analytics to collect pages
 * automatically. Next it registers the WeChat, QQ and Sina Weibo share credentials, turns on log
 * encryption and turns logging off, and finally reports success.
 */
package com.bralavia.ptl.impl.umeng

import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.umeng.model.InitParam
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

class InitExecute : BaseProtocolInstance<InitParam>() {

    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: InitParam?) {
        // Only appKey and messageSecret are checked; channel and every share credential are passed
        // on as they are, even when null or empty.
        if (param == null || StringUtils.isNullString(param.appKey) || StringUtils.isNullString(param.messageSecret)) {
            failArgError(callback)
            return
        }

        UMConfigure.init(ptlInterface.getPtlActivity(), param.appKey, param.channel, UMConfigure.DEVICE_TYPE_PHONE, param.messageSecret)
        //统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        //分享
        PlatformConfig.setWeixin(param.wxAppKey, param.wxAppSecret)
        PlatformConfig.setQQZone(param.qqAppID, param.qqSecret)
        PlatformConfig.setQQFileProvider("com.bralavia.ptl.fileprovider")
        PlatformConfig.setSinaWeibo(param.wbAppKey, param.wbAppSecret, param.wbRedirectURL)
        //设置：日志加密, 日志输出
        UMConfigure.setEncryptEnabled(true)
        UMConfigure.setLogEnabled(false)

        // Success is reported without checking any result from the SDK calls above.
        success(callback)
    }

}
