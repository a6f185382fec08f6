/*
 * Shares content to a social platform through Umeng's ShareAction. doExecute maps the caller's
 * channel name to a SHARE_MEDIA value. It then passes the share type, content and mini-program
 * info to doShare, which builds the media object for that type and starts the share. The result
 * returns on the caller's callback through UmengShareActionListener. For link-bearing types,
 * initShareUrl appends the channel name to the URL as a shareChannel query parameter.
 */
package com.bralavia.ptl.impl.umeng

import android.app.Activity
import android.text.TextUtils
import com.ehangwork.stl.util.StringUtils
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.umeng.model.MiniInfo
import com.bralavia.ptl.impl.umeng.model.ShareInfo
import com.bralavia.ptl.impl.umeng.model.ShareParam
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

class ShareExecute : BaseProtocolInstance<ShareParam>() {

    /**
     * Share type names compared with param.shareType in doShare; only UMText, UMImage, UMImages,
     * UMWeb and UMMin have a branch there, so UMVideo and UMusic reach the unsupported-type error.
     */
    val UMTEXT = "UMText"
    val UMIMAGE = "UMImage"
    val UMIMAGES = "UMImages"
    val UMWEB = "UMWeb"
    val UMVIDEO = "UMVideo"
    val UMUSIC = "UMusic"
    val UMMIN = "UMMin"

    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: ShareParam?) {
        if (param == null || StringUtils.isNullString(param.platform)) {
            failArgError(callback)
            return
        }

        // Each recognized channel string is also passed as shareChannel, e.g. "ShareT_QQ" selects
        // SHARE_MEDIA.QQ and tags the link with shareChannel=ShareT_QQ.
        when (param.platform) {
            "ShareT_WxTimeline" -> doShare(ptlInterface.getPtlActivity(), param.shareType, param.shareInfo, param.miniInfo, SHARE_MEDIA.WEIXIN_CIRCLE, "ShareT_WxTimeline", callback)
            "ShareT_QQ" -> doShare(ptlInterface.getPtlActivity(), param.shareType, param.shareInfo, param.miniInfo, SHARE_MEDIA.QQ, "ShareT_QQ", callback)
            "ShareT_SinaWeibo" -> doShare(ptlInterface.getPtlActivity(), param.shareType, param.shareInfo, param.miniInfo, SHARE_MEDIA.SINA, "ShareT_SinaWeibo", callback)
            "ShareT_SMS" -> doShare(ptlInterface.getPtlActivity(), param.shareType, param.shareInfo, param.miniInfo, SHARE_MEDIA.SMS, "ShareT_SMS", callback)
            "ShareT_WxSession" -> doShare(ptlInterface.getPtlActivity(), param.shareType, param.shareInfo, param.miniInfo, SHARE_MEDIA.WEIXIN, "ShareT_WxSession", callback)
            "ShareT_QZone" -> doShare(ptlInterface.getPtlActivity(), param.shareType, param.shareInfo, param.miniInfo, SHARE_MEDIA.QZONE, "ShareT_QZone", callback)
            else -> bizError(callback, 1, "该平台暂时无法分享")
        }
    }

    /**
     * The UMWEB default applies only when type is omitted; doExecute always passes param.shareType
     * explicitly.
     */
    private fun doShare(activity: Activity, type: String = UMWEB, shareInfo: ShareInfo?, miniInfo: MiniInfo?, platform: SHARE_MEDIA, shareChannel: String, callback: ICallBack) {
        val title = shareInfo?.title
        val message = shareInfo?.message
        val imageUrl = shareInfo?.imageUrl
        val url = shareInfo?.url
        val action = ShareAction(activity)
        when (type) {
            UMWEB -> {
                // The thumbnail is built from imageUrl, and the web link carries the shareChannel
                // tag.
                val umImage = UMImage(activity, imageUrl)
                val web = UMWeb(initShareUrl(url, shareChannel))
                with(web) {
                    setTitle(title)
                    setThumb(umImage)
                    // The description falls back to the title when message is null or empty.
                    setDescription(if (!TextUtils.isEmpty(message)) message else title)
                }
                action.setPlatform(platform)
                    .withMedia(web)
                    .setCallback(UmengShareActionListener(callback)).share()
            }
            UMIMAGE -> {
                var umImage = UMImage(activity, imageUrl)
                // The image serves as its own thumbnail.
                umImage.setThumb(umImage)
                action.withMedia(umImage).withText(message)
                    .setPlatform(platform)
                    .setCallback(UmengShareActionListener(callback)).share()
            }
            UMIMAGES -> {
                val umImages = shareInfo?.imageUrls
                // A null or empty list is rejected before any share starts.
                if (umImages == null || umImages.isEmpty()) {
                    bizError(callback, 1, "分享图片不能为空")
                    return
                }
                // arrayOfNulls gives an array of the list's size, and the loop fills every slot
                // before the array is spread into withMedias.
                val images = arrayOfNulls<UMImage>(umImages.size)
                for (i in umImages.indices) {
                    images[i] = UMImage(activity, umImages[i])
                }
                action.withMedias(*images).withText(message)
                    .setPlatform(platform)
                    .setCallback(UmengShareActionListener(callback)).share()
            }

            UMTEXT -> {
                // The message (or the title when the message is empty) is joined to the tagged URL
                // with no separator, e.g. message "Hi" and url "a.com" on SMS give
                // "Hia.com?shareChannel=ShareT_SMS".
                action.withText((if (!StringUtils.isNullString(message)) message else title) + initShareUrl(url, shareChannel))
                   .setPlatform(platform)
                   .setCallback(UmengShareActionListener(callback)).share()
            }

            UMMIN -> {
                // Mini-program sharing needs miniInfo; without it, no share action starts.
                if (miniInfo == null) {
                    bizError(callback, 1, "未配置小程序参数")
                    return
                }
                val umMin = UMMin(miniInfo.url)//兼容低版本的网页链接
                //小程序消息封面图片
                umMin.setThumb(UMImage(activity, miniInfo.minImageUrl))
                //小程序消息title
                umMin.setTitle(if (TextUtils.isEmpty(miniInfo.minTitle)) title else miniInfo.minTitle)
                //小程序消息description
                umMin.setDescription(miniInfo.message)
                //小程序页面路径
                umMin.setPath(miniInfo.path)
                //小程序原始id
                umMin.setUserName(miniInfo.minAppId)
                action.withMedia(umMin).setPlatform(platform)
                    .setCallback(UmengShareActionListener(callback)).share()
            }
            else -> bizError(callback, 1, "不支持的分享类型")
        }
    }

    /**
     * Returns an empty string when isNullString flags the url. Otherwise it appends shareChannel
     * with "&" if the url already has a "?", else with "?", e.g. "a.com/p?id=1" and "ShareT_QQ"
     * give "a.com/p?id=1&shareChannel=ShareT_QQ".
     */
    private fun initShareUrl(url: String?, shareChannel: String): String {
        return if (StringUtils.isNullString(url)) {
            ""
        } else if (url!!.contains("?")) {
            "$url&shareChannel=$shareChannel"
        } else {
            "$url?shareChannel=$shareChannel"
        }
    }
}
