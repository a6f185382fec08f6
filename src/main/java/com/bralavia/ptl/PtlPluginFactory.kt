/*
 * Builds the registry of native handlers: each entry binds an execute class to a method name and
 * tags it with a module. The resulting list matches the executes parameter of LfPtlPlugin.
 * ExecuteFactory later creates one cached instance per listed class on first use, so the classes
 * are only referenced here and are not constructed.
 */
package com.bralavia.ptl

import com.bralavia.ptl.impl.amap.LocationExecute
import com.bralavia.ptl.impl.amap.MapExecute
import com.bralavia.ptl.impl.device.DeviceInfoExecute
import com.bralavia.ptl.impl.device.NetworkStatusExecute
import com.bralavia.ptl.impl.docreader.OpenFileExecute
import com.bralavia.ptl.impl.oss.OssInitExecute
import com.bralavia.ptl.impl.oss.TemporaryUrlExecute
import com.bralavia.ptl.impl.oss.UploadFileExecute
import com.bralavia.ptl.impl.payment.PayExecute
import com.bralavia.ptl.impl.tools.DecryptExecute
import com.bralavia.ptl.impl.tools.EncryptExecute
import com.bralavia.ptl.impl.tools.InstallAppExecute
import com.bralavia.ptl.impl.tools.OpenAppStoreExecute
import com.bralavia.ptl.impl.tools.OpenSystemBrowserExecute
import com.bralavia.ptl.impl.tools.OpenWeChartExecute
import com.bralavia.ptl.impl.tools.PickImageExecute
import com.bralavia.ptl.impl.tools.SaveImageToGalleryExecute
import com.bralavia.ptl.impl.tools.ScanExecute
import com.bralavia.ptl.impl.tools.TakePhotoExecute
import com.bralavia.ptl.impl.umeng.InitExecute
import com.bralavia.ptl.impl.umeng.LoginExecute
import com.bralavia.ptl.impl.umeng.PushAliaAddExecute
import com.bralavia.ptl.impl.umeng.PushAliaDeleteExecute
import com.bralavia.ptl.impl.umeng.PushInitExecute
import com.bralavia.ptl.impl.umeng.ShareExecute
import com.bralavia.ptl.impl.umeng.TrackEventExecute
import com.bralavia.ptl.model.ProtocolBean

/**
 * Stateless singleton whose only member rebuilds the same 26 entries on every call.
 */
object PtlPluginFactory {

    /**
     * Returns a fresh list each time, so a caller that adds or removes entries changes only its
     * own copy. Entries keep the order they are added in, grouped by module.
     */
    fun getPlugins():MutableList<ProtocolBean> {
        val plugins = mutableListOf<ProtocolBean>()

        // Each class is passed as a Class object. ExecuteFactory creates it with newInstance, so
        // every listed class needs an accessible no-argument constructor, or its creation fails
        // there.
        plugins.add(ProtocolBean.buildProtocol(DeviceInfoExecute::class.java,"deviceInfo").module("device"))
        plugins.add(ProtocolBean.buildProtocol(NetworkStatusExecute::class.java,"networkType").module("device"))
        plugins.add(ProtocolBean.buildProtocol(OpenWeChartExecute::class.java,"openWeChart").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(OpenAppStoreExecute::class.java,"openAppStore").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(SaveImageToGalleryExecute::class.java,"saveImageToGallery").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(InstallAppExecute::class.java,"installApp").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(EncryptExecute::class.java,"encrypt").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(DecryptExecute::class.java,"decrypt").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(ScanExecute::class.java,"scan").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(TakePhotoExecute::class.java,"takePhoto").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(PickImageExecute::class.java,"pickImage").module("tools"))
        plugins.add(ProtocolBean.buildProtocol(OpenSystemBrowserExecute::class.java,"openSystemBrowser").module("tools"))
        // Method names are not unique on their own: "init" is registered here under umeng and
        // again below under oss, so the two entries differ only by module.
        plugins.add(ProtocolBean.buildProtocol(InitExecute::class.java, "init").module("umeng"))
        plugins.add(ProtocolBean.buildProtocol(TrackEventExecute::class.java, "trackEvent").module("umeng"))
        plugins.add(ProtocolBean.buildProtocol(LoginExecute::class.java, "login").module("umeng"))
        plugins.add(ProtocolBean.buildProtocol(ShareExecute::class.java, "share").module("umeng"))
        plugins.add(ProtocolBean.buildProtocol(PushInitExecute::class.java, "pushInit").module("umeng"))
        plugins.add(ProtocolBean.buildProtocol(PushAliaAddExecute::class.java, "pushAliaAdd").module("umeng"))
        plugins.add(ProtocolBean.buildProtocol(PushAliaDeleteExecute::class.java, "pushAliaDelete").module("umeng"))
        // Adding a handler takes one more add call with its class, its method name and its module.
        plugins.add(ProtocolBean.buildProtocol(PayExecute::class.java, "pay").module("payment"))
        plugins.add(ProtocolBean.buildProtocol(LocationExecute::class.java, "location").module("amap"))
        plugins.add(ProtocolBean.buildProtocol(MapExecute::class.java, "map").module("amap"))
        plugins.add(ProtocolBean.buildProtocol(OpenFileExecute::class.java, "openfile").module("docreader"))
        plugins.add(ProtocolBean.buildProtocol(OssInitExecute::class.java, "init").module("oss"))
        plugins.add(ProtocolBean.buildProtocol(UploadFileExecute::class.java, "uploadFile").module("oss"))
        plugins.add(ProtocolBean.buildProtocol(TemporaryUrlExecute::class.java, "generateTemporaryUrl").module("oss"))

        return plugins

    }

}
