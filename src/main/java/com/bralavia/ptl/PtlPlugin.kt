/*
 * Connects the Flutter engine and the host activity to the native feature modules. Flutter calls
 * arrive on the "ptl_method" JSON channel. onMethodCall parses calls named "Ptl.callPlatform" into
 * a PtlParamIn and hands them, with the result and the channel, to a PtlPluginApiImpl built from
 * PtlPluginFactory's plugins. Attaching to an activity stores the binding used by getPtlActivity
 * and the startActivity methods, records the activity in ActivityStackManager and routes activity
 * results. Detaching removes the stack entry and releases feature and location resources.
 * onAttachedToEngine must run before any call, since channel, eventChannel and ptlPlugin are
 * lateinit. It also gives the channel to PtlCallFlutter for calls into Flutter.
 */
package com.bralavia.ptl

import android.app.Activity
import android.content.Intent
import com.ehangwork.stl.util.LogUtils
import com.ehangwork.stl.util.json.JsonUtil
import com.ehangwork.stl.util.lifecycle.ActivityStackManager
import com.bralavia.common.permissions.PermissionsUtil
import com.bralavia.location.LocationUtil
import com.bralavia.ptl.dispatch.PtlPluginInterface
import com.bralavia.ptl.model.PtlParamIn
import com.umeng.socialize.UMShareAPI
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.PluginRegistry.Registrar

/**
 * 处理Flutter的通道，是其他所有功能的入口
 */
class PtlPlugin : FlutterPlugin, ActivityAware, MethodCallHandler,
        EventChannel.StreamHandler, PtlPluginInterface {

    companion object {
        private const val _kCallPlatformKeyword = "Ptl.callPlatform"

        @JvmStatic
        fun registerWith(registrar: Registrar) {
            // This path sets up only the method channel and the dispatch; the event channel and the
            // PtlCallFlutter init done in onAttachedToEngine do not happen here.
            val plugin = PtlPlugin()
            plugin.channel = MethodChannel(registrar.messenger(), "ptl_method", JSONMethodCodec.INSTANCE)
            plugin.channel.setMethodCallHandler(plugin)
            plugin.ptlPlugin = PtlPluginApiImpl(plugin, PtlPluginFactory.getPlugins())
        }
    }

    private lateinit var channel: MethodChannel

    private lateinit var eventChannel: EventChannel

    /**
     * Set only in onAttachedToActivity; getPtlActivity, the startActivity methods and the detach
     * callbacks throw if they run before an activity is attached.
     */
    private lateinit var binding: ActivityPluginBinding

    private lateinit var ptlPlugin: PtlPluginApiImpl

    override fun getPtlActivity(): Activity = binding.activity

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        // 初始化log框架
        LogUtils.init(false, "ptl-plugin")
        // 设置通道
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "ptl_method", JSONMethodCodec.INSTANCE)
        channel.setMethodCallHandler(this)
        // Unlike ptl_method, this channel uses Flutter's standard codec rather than JSON.
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "ptl_event")
        eventChannel.setStreamHandler(this)
        // 初始化实现
        ptlPlugin = PtlPluginApiImpl(this, PtlPluginFactory.getPlugins())
        // 初始化call flutter
        PtlCallFlutter.getInstance().init(channel)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        LogUtils.d("onMethodCall method=%s param=%s", call.method, call.arguments.toString())
        when (call.method) {
            _kCallPlatformKeyword -> {
                // The arguments are turned back into a JSON string with toString and parsed. A
                // null parse is answered with the string "fail" through success, not error, so
                // Flutter receives it as a normal reply.
                val ptlParamIn = JsonUtil.fromJson(call.arguments.toString(), PtlParamIn::class.java)
                if (ptlParamIn == null) {
                    result.success("fail")
                    return
                }
                // The result is not answered here; it goes on to PtlPluginApiImpl with the
                // channel.
                ptlPlugin.postMessage(ptlParamIn, result, channel)
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Only the handlers are cleared; ptlPlugin and the channel held by PtlCallFlutter stay
        // set.
        channel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {

    }

    override fun onCancel(arguments: Any?) {

    }

    override fun startActivity(intent: Intent?) {
        binding.activity.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        binding.activity.startActivityForResult(intent, requestCode)
    }

    /**
     * 绑定Activity的生命周期
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.binding = binding

        // The entry uses the fixed key "ptlActivity", and both detach methods remove an entry
        // built the same way from the current binding's activity.
        ActivityStackManager.getInstance().addActivity(ActivityStackManager.ActivityInfo("ptlActivity", binding.activity))

        // 监听onActivityResult
        binding.addActivityResultListener { requestCode, resultCode, intent ->
            // 第三方登录回调
            UMShareAPI.get(binding.activity).onActivityResult(requestCode, resultCode, intent)
            // 权限申请回调
            PermissionsUtil.getInstance().onActivityResult(requestCode, resultCode, intent)
            // All three receivers run for every result, whatever the request code. This last
            // call's value is the lambda's Boolean return, which tells Flutter whether the result
            // was handled.
            ptlPlugin.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // A config-change detach only removes the stack entry. The reattach below runs the full
        // attach again, which adds the activity and a new result listener on the new binding.
        ActivityStackManager.getInstance().removeActivity(ActivityStackManager.ActivityInfo("ptlActivity", binding.activity))
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        // 销毁之相关的业务，防止内存泄露
        ptlPlugin.onDestroy()
        // Location is shut down through its shared instance, so any other user of LocationUtil
        // loses it too.
        LocationUtil.instance.destroyLocation()
        // 移除activity堆栈中的引用
        ActivityStackManager.getInstance().removeActivity(ActivityStackManager.ActivityInfo("ptlActivity", binding.activity))
    }
}
