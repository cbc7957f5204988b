/*
 * An immutable request value carrying an input string, a key, a version and an editor value.
 * Equality and hashing cover all four fields.
 */
package app.pinyin;

public final class EngineRequest {
    public final String input;
    public final String key;
    public final long version;
    public final long editor;

    public EngineRequest(String input, String key, long version, long editor) {
        this.input = input;
        this.key = key;
        this.version = version;
        this.editor = editor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EngineRequest) {
                EngineRequest engineRequest = (EngineRequest) obj;
                // Both strings are compared through Intrinsics.areEqual, and the two longs are
                // compared by value.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.input, engineRequest.input) || !kotlin.jvm.internal.Intrinsics.areEqual(this.key, engineRequest.key) || this.version != engineRequest.version || this.editor != engineRequest.editor) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of input is called directly, while key is handed to a helper together with the
        // running hash. Because all four fields feed the hash, equal requests hash equally.
        return Long.hashCode(this.editor) + q.a_2.d(this.version, q.a_2.b(this.input.hashCode() * 31, 31, this.key), 31);
    }

    @Override
    public final String toString() {
        // The text form starts with "Request(" rather than the full class name.
        return "Request(input=" + this.input + ", key=" + this.key + ", version=" + this.version + ", editor=" + this.editor + ")";
    }
}
