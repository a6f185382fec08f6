/* Stand-in for the Flutter engine's event channel: a stream that Dart listens to. */
package io.flutter.plugin.common;

public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        // Flutter's EventChannel defaults to StandardMethodCodec; this stub always uses JSON and
        // treats every non-listen method as cancel.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = JSONMethodCodec.INSTANCE.decodeMethodCall(message);
            if ("listen".equals(call.method)) {
                handler.onListen(call.arguments, event ->
                        messenger.send(name, JSONMethodCodec.INSTANCE.encodeSuccessEnvelope(event), null));
            } else {
                handler.onCancel(call.arguments);
            }
            reply.reply(JSONMethodCodec.INSTANCE.encodeSuccessEnvelope(null));
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);
    }
}
