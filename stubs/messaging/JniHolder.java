// Stands for Flutter's io.flutter.embedding.engine.dart.DartMessenger: channel handlers on the platform side; messages from Dart run in-process on the calling thread.
package messaging;

import android.util.Log;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class JniHolder implements BinaryMessenger {
    public final FlutterJNI jni;
    private final Map<String, BinaryHandlerHolder> handlers = new HashMap<>();

    public JniHolder(FlutterJNI jni) {
        this.jni = jni;
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, new BinaryHandlerHolder(handler));
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // Flutter stores the callback under a fresh reply id and sends only that id, with a null
        // message going through dispatchEmptyPlatformMessage; this stub hands the message and the
        // callback straight to jni.
        jni.dispatchPlatformMessage(channel, message, callback);
    }

    // As Flutter's dispatch (recovered as app.pinyin.MessageDispatchTask kind 1, left unused so that
    // this stand-in does not depend on app code): no handler or a throwing one gets an empty reply.
    public void handleMessageFromDart(String channel, ByteBuffer message, int replyId, long messageData) {
        BinaryHandlerHolder holder = handlers.get(channel);
        try {
            if (holder == null) {
                jni.invokePlatformMessageEmptyResponseCallback(replyId);
            } else {
                try {
                    holder.handler.onMessage(message, new ReplyHandle(jni, replyId));
                } catch (Exception e) {
                    Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
                    jni.invokePlatformMessageEmptyResponseCallback(replyId);
                }
            }
        } finally {
            jni.cleanupMessageData(messageData);
        }
    }
}
