// Stands for Flutter's io.flutter.embedding.engine.FlutterJNI: with no Dart VM, it is the Dart end of the in-process messenger (whoever plays Dart sends and listens here).
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import messaging.BinaryMessenger;
import messaging.JniHolder;

public class FlutterJNI {
    public JniHolder platform;
    private final Map<String, BinaryMessenger.BinaryMessageHandler> dartHandlers = new HashMap<>();
    private final Map<Integer, BinaryMessenger.BinaryReply> pendingReplies = new HashMap<>();
    private int nextReplyId = 1;

    // Dart registers a handler for messages the platform sends on a channel.
    public void setDartMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler) {
        dartHandlers.put(channel, handler);
    }

    // Dart sends a message to the platform; the reply comes back through the response callbacks.
    public void sendFromDart(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        int replyId;
        synchronized (pendingReplies) {
            replyId = nextReplyId++;
            pendingReplies.put(replyId, reply);
        }
        platform.handleMessageFromDart(channel, message, replyId, 0L);
    }

    // Platform to Dart: with no Dart handler on the channel the reply is empty.
    public void dispatchPlatformMessage(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        BinaryMessenger.BinaryMessageHandler handler = dartHandlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply != null ? reply : ignored -> { });
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    /**
     * Position is ignored and the buffer reaches the reply as it is, whereas Flutter's FlutterJNI
     * passes position to the engine as the response length.
     */
    public void invokePlatformMessageResponseCallback(int replyId, ByteBuffer message, int position) {
        BinaryMessenger.BinaryReply reply;
        synchronized (pendingReplies) {
            reply = pendingReplies.remove(replyId);
        }
        if (reply != null) {
            reply.reply(message);
        }
    }

    public void invokePlatformMessageEmptyResponseCallback(int replyId) {
        invokePlatformMessageResponseCallback(replyId, null, 0);
    }

    /**
     * Frees nothing here; Flutter's FlutterJNI releases the native message data for this handle.
     */
    public void cleanupMessageData(long messageData) {
    }
}
