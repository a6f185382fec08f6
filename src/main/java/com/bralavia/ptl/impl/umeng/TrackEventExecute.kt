/*
 * Forwards analytics events to Umeng's MobclickAgent. eventType 0 records a page start or end by
 * pageName, and eventType 1 records a custom event with its eventID and actionInfo. Any other
 * eventType or pageAction records nothing, yet success is still reported.
 */
package com.bralavia.ptl.impl.umeng

import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.dispatch.callback.ICallBack
import com.bralavia.ptl.dispatch.protocol.BaseProtocolInstance
import com.bralavia.ptl.impl.umeng.model.TrackEventParam
import com.umeng.analytics.MobclickAgent

class TrackEventExecute : BaseProtocolInstance<TrackEventParam>() {
    override fun doExecute(ptlInterface: PtlPluginInterface, callback: ICallBack, param: TrackEventParam?) {
        if (param == null) {
            failArgError(callback)
            return
        }
        //0：页面统计
        if (param.eventType == 0) {

            //0：进入页面，1：离开页面
            if (param.eventInfo?.pageAction == 0) {
                // eventInfo is read through safe calls, so a null eventInfo matches neither
                // pageAction value and records nothing.
                MobclickAgent.onPageStart(param.eventInfo?.pageName)
            } else if (param.eventInfo?.pageAction == 1) {
                MobclickAgent.onPageEnd(param.eventInfo?.pageName)
            }

        //1：自定义事件
        } else if (param.eventType == 1) {
            MobclickAgent.onEventObject(
                ptlInterface.getPtlActivity(),
                param.eventInfo?.eventID,
                param.eventInfo?.actionInfo
            )
        }

        success(callback)
    }
}
