// Stands for Flutter's DartMessenger.Reply: answers one message from Dart through FlutterJNI.
package messaging;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;

public final class ReplyHandle implements BinaryMessenger.BinaryReply {
    private final FlutterJNI flutterJNI;
    private final int replyId;

    public ReplyHandle(FlutterJNI flutterJNI, int replyId) {
        this.flutterJNI = flutterJNI;
        this.replyId = replyId;
    }

    @Override
    public void reply(ByteBuffer reply) {
        // A second reply is not refused here, whereas Flutter's reply throws
        // IllegalStateException.
        if (reply == null) {
            flutterJNI.invokePlatformMessageEmptyResponseCallback(replyId);
        } else {
            flutterJNI.invokePlatformMessageResponseCallback(replyId, reply, reply.position());
        }
    }
}
