// Stands for Flutter's io.flutter.plugin.common.MethodChannel (send = invokeMethod) and its method codec: calls and replies cross the messenger as Java-serialized values.
package bridge;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

import messaging.BinaryMessenger;

public final class DelayedTask {
    public final BinaryMessenger messenger;
    public final String name;

    public DelayedTask(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(D1.m_2 handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Object[] call = (Object[]) decode(message);
            try {
                handler.d(new A0.i_2(call[0], call[1]), new Reply(reply));
            } catch (RuntimeException e) {
                // Flutter's MethodChannel also logs the exception and puts its stack trace into
                // the error envelope, while here only the code "error" and the message go back.
                reply.reply(encode(new Object[]{"error", e.getMessage(), null}));
            }
        });
    }

    public void send(String method, Object arguments, C1.k callback) {
        messenger.send(name, encode(new Object[]{method, arguments}), callback == null ? null : reply -> {
            Object[] envelope = (Object[]) decode(reply);
            if (envelope == null) {
                callback.b();
            } else if (envelope.length == 1) {
                callback.c(envelope[0]);
            } else {
                callback.a((String) envelope[0], (String) envelope[1], envelope[2]);
            }
        });
    }

    // Envelopes: a call is {method, arguments}; a success reply {result}; an error {code, message, details}; notImplemented an empty reply.
    public static ByteBuffer encode(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return ByteBuffer.wrap(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalArgumentException("Unsupported value: " + value, e);
        }
    }

    public static Object decode(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try {
            return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }

    private static final class Reply implements C1.k {
        private final BinaryMessenger.BinaryReply reply;

        Reply(BinaryMessenger.BinaryReply reply) {
            this.reply = reply;
        }

        @Override
        public void c(Object result) {
            reply.reply(encode(new Object[]{result}));
        }

        @Override
        public void a(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(encode(new Object[]{errorCode, errorMessage, errorDetails}));
        }

        @Override
        public void b() {
            reply.reply(null);
        }
    }
}
