/* Stand-in for the Flutter engine's JSON method codec: calls and envelopes as UTF-8 JSON text. */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", call.method);
            map.put("args", JSONObject.wrap(call.arguments));
            return encode(map);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        // Flutter's codec throws IllegalArgumentException for a non-object call or missing method;
        // here these give ClassCastException or an empty name.
        JSONObject map = (JSONObject) decode(message);
        Object args = map.opt("args");
        return new MethodCall(map.optString("method"), args == JSONObject.NULL ? null : args);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return encode(new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)));
    }

    /**
     * The result of a success envelope; an error envelope throws with its code and message.
     */
    public Object decodeEnvelope(ByteBuffer envelope) {
        JSONArray array = (JSONArray) decode(envelope);
        if (array.length() == 1) {
            return array.opt(0) == JSONObject.NULL ? null : array.opt(0);
        }
        // Flutter throws FlutterException with code, message and details; this stub throws
        // IllegalStateException without details.
        throw new IllegalStateException(array.optString(0) + ": " + array.optString(1));
    }

    private static ByteBuffer encode(Object json) {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    private static Object decode(ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.duplicate().get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
