/*
 * Value key pairing a schema id with an input string, equal and hashed by both fields.
 */
package app.pinyin;

import kotlin.jvm.internal.Intrinsics;
import app.util.HashUtils;

/** Key made of a schema id and an input. */
public final class InputKey {
    public final String schemaId;
    public final String input;

    /**
     * Only schemaId is null-checked, but hashCode dereferences input as well, so input must be
     * non-null before the key is hashed.
     */
    public InputKey(String schemaId, String keyNum) {
        Intrinsics.checkNotNullParameter(schemaId, "schemaId");
        this.schemaId = schemaId;
        this.input = keyNum;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputKey)) {
            return false;
        }
        InputKey secondObj = (InputKey) other;
        if (!Intrinsics.areEqual(this.schemaId, secondObj.schemaId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.input, secondObj.input)) {
            return false;
        }
        return true;
    }

    /**
     * Computes 31 × schemaId hash + input hash, consistent with equals comparing both fields.
     */
    public final int hashCode() {
        int num = this.schemaId.hashCode();
        int result = num * 31;
        return this.input.hashCode() + result;
    }

    public final String toString() {
        return HashUtils.appendAndClose(new StringBuilder("InputKey(schemaId=").append(this.schemaId).append(", input="), this.input, ')');
    }
}
