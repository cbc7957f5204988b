/*
 * Builds a printable ASCII string from a byte sequence read through its size() and a(i) accessors,
 * writing one character or one backslash escape for each byte.
 */
package app.engine;

public abstract class ByteStringEscaper {
    // 转义引号、反斜杠和控制字符，其余不可打印字节写成三位八进制
    public static String escapeBytes(androidx.datastore.preferences.protobuf.g_2 input) {
        // The capacity starts at one character per byte, and escapes grow the builder past it.
        StringBuilder sb = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.a(i);
            switch (b) {
                case 0x07:
                    sb.append("\\a");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case 10:
                    sb.append("\\n");
                    break;
                case 11:
                    sb.append("\\v");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                default:
                    // Java bytes are signed, so input values 128 to 255 arrive negative and fail
                    // this test. They land in the octal branch together with the control bytes not
                    // handled above.
                    if (b >= 32 && b <= 126) {
                        sb.append((char) b);
                        break;
                    } else {
                        sb.append('\\');
                        // Writes three octal digits from bits 7-6, 5-3 and 2-0, and the &3 mask
                        // drops the sign-extension bits. For b = -1 (0xFF) the output is \377, and
                        // for b = 1 it is \001, always three digits so a following digit character
                        // is not read as part of the escape.
                        sb.append((char) (((b >>> 6) & 3) + 48));
                        sb.append((char) (((b >>> 3) & 7) + 48));
                        sb.append((char) ((b & 7) + 48));
                        break;
                    }
            }
        }
        return sb.toString();
    }
}
