// Stands for Flutter's io.flutter.plugin.common.BinaryMessenger (with its BinaryReply and BinaryMessageHandler).
package messaging;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /**
     * No two-argument send here, unlike Flutter's BinaryMessenger.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
