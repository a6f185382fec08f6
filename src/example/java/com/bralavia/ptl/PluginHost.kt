/*
 * Runs PtlPlugin under Robolectric with a fake BinaryMessenger that keeps each channel's handler
 * and records every "Ptl.callFlutter" the plugin sends. send encodes a method call with
 * JSONMethodCodec, hands it to the "ptl_method" handler and then idles the main looper until the
 * reply lambda has run or the wait ends. activityResult replays results through the listeners that
 * the plugin registered while it was attaching. init attaches the engine and then the activity,
 * and detach undoes them in the reverse order.
 */
package com.bralavia.ptl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Does the Flutter engine's part under Robolectric: a plain host activity, PtlPlugin attached to it
 * the way the engine attaches plugins, calls sent on its channels and activity results forwarded to
 * its listeners.
 */
class PluginHost {
    /**
     * setup() drives the activity through create, start and resume, so it is already running when
     * the plugin attaches.
     */
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val plugin = PtlPlugin()
    /**
     * Holds the arguments of each recorded call, in order; ExampleHost prints only the entries
     * added since its last check by remembering the list's size.
     */
    val toFlutter = mutableListOf<JSONObject>()
    /**
     * Set only by replies that decode to a JSONObject, so NOT_IMPLEMENTED and error strings leave
     * the previous value in place.
     */
    var lastReply: JSONObject? = null
    /**
     * Counts every reply of any kind; activityResult compares it before and after so it can tell
     * that an answer came.
     */
    private var replies = 0
    private val codec = JSONMethodCodec.INSTANCE
    private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler?>()
    private val listeners = mutableListOf<PluginRegistry.ActivityResultListener>()

    val messenger = object : BinaryMessenger {
        override fun send(channel: String, message: java.nio.ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
            // Each send must carry a message, and the BinaryReply is never called, so the plugin
            // gets no answer from this side.
            val call = codec.decodeMethodCall(message!!)
            if (call.method == "Ptl.callFlutter") {
                toFlutter.add(call.arguments as JSONObject)
            }
        }

        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
            handlers[channel] = handler
        }
    }

    /**
     * Must stay above init, because property initializers and init run in the order they are
     * written.
     */
    private val engineBinding = FlutterPluginBinding(activity.applicationContext, messenger)
    /**
     * True only while a non-null handler is stored under "ptl_method".
     */
    val attached get() = handlers["ptl_method"] != null

    init {
        plugin.onAttachedToEngine(engineBinding)
        plugin.onAttachedToActivity(object : ActivityPluginBinding {
            override fun getActivity(): Activity = this@PluginHost.activity

            override fun addActivityResultListener(listener: PluginRegistry.ActivityResultListener) {
                listeners.add(listener)
            }
        })
    }

    /**
     * Sends a method call on "ptl_method" and waits for its reply: the decoded value, NOT_IMPLEMENTED,
     * or null when none came within waitMs.
     */
    fun send(method: String, arguments: Any?, waitMs: Long = 3000): Any? {
        var reply: Any? = null
        var answered = false
        // Throws when nothing has registered on "ptl_method". The reply may come inside onMessage
        // or later from a task posted to the main looper.
        handlers["ptl_method"]!!.onMessage(codec.encodeMethodCall(MethodCall(method, arguments))) {
            // A null buffer means the handler answered notImplemented. An error envelope makes
            // decodeEnvelope throw, and the reply becomes the string "error <message>".
            reply = if (it == null) NOT_IMPLEMENTED else runCatching { codec.decodeEnvelope(it) }.getOrElse { e -> "error ${e.message}" }
            answered = true
            replies++
            (reply as? JSONObject)?.let { json -> lastReply = json }
        }
        // If waitMs passes first, reply is still null and null is returned.
        await(waitMs) { answered }
        return reply
    }

    fun call(module: String?, method: String?, params: Map<String, Any?>? = null, waitMs: Long = 3000): JSONObject? {
        // org.json's put with a null value removes the key, so null params, module or method are
        // left out of the arguments.
        val arguments = JSONObject().put("module", module).put("method", method).put("params", params?.let { JSONObject(it) })
        // The cast throws when the reply is NOT_IMPLEMENTED or an error string.
        return send("Ptl.callPlatform", arguments, waitMs) as JSONObject?
    }

    /**
     * Forwards an activity result to every listener, as the engine does, and waits for a reply to
     * come of it within waitMs.
     */
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?, waitMs: Long = 3000): Boolean {
        val before = replies
        // map runs every listener before any checks the results, so a listener that claims the
        // code does not keep the later ones from running.
        val taken = listeners.map { it.onActivityResult(requestCode, resultCode, data) }.any { it }
        // Waits only for a reply that is new since the call. A result that no listener answers
        // costs the full waitMs.
        await(waitMs) { replies > before }
        return taken
    }

    fun detach() {
        plugin.onDetachedFromActivity()
        plugin.onDetachedFromEngine(engineBinding)
    }

    /**
     * Takes the next intent the activity started off the queue and returns null once the queue is
     * empty.
     */
    fun nextStartedActivity(): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * done is never true, so the looper runs for the whole ms.
     */
    fun idle(ms: Long) = await(ms) { false }

    private fun await(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            // Idling first runs the tasks already posted to the main looper, so a reply that is
            // already queued is seen on the first pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() >= end) return
            // The pause gives background threads time to post their results.
            Thread.sleep(10)
        }
    }

    companion object {
        /**
         * A marker that callers compare by identity (===).
         */
        val NOT_IMPLEMENTED = Any()
    }
}
