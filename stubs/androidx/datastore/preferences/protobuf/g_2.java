// Stands for protobuf ByteString as shaded in androidx.datastore (R8 name g_2): size() and a(i) = byteAt(i).
package androidx.datastore.preferences.protobuf;

public final class g_2 {
    private final byte[] bytes;

    public g_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte a(int index) {
        return bytes[index];
    }
}
