// Stands for Flutter's StringCodec decoding (R8 name D1.r_2): c = decodeMessage (UTF-8).
package D1;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class r_2 {
    private r_2() {}

    public static String c(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
