// Stands for Flutter's BinaryMessenger.BinaryMessageHandler (R8 name D1.d): m = onMessage.
package D1;

import java.nio.ByteBuffer;

public interface d extends messaging.BinaryMessenger.BinaryMessageHandler {
    void m(ByteBuffer message, v1.f_2 reply);

    @Override
    default void onMessage(ByteBuffer message, messaging.BinaryMessenger.BinaryReply reply) {
        m(message, reply == null ? null : reply::reply);
    }
}
