/*
 * Immutable conversion result holding the output text, its pinyin, the pinyin as typed, and a list
 * of segments. Equality, hashing and the text form use all four fields.
 */
package app.pinyin;

import java.util.ArrayList;

import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Result {
    public final String text;
    public final String pinyin;
    public final String typedPinyin;
    public final ArrayList segments;

    /**
     * text, pinyin and typedPinyin are null-checked but segments is not. equals and hashCode call
     * methods on segments, so callers must pass a list.
     */
    public Result(String text, String pinyin, String typedPinyin, ArrayList segments) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        Intrinsics.checkNotNullParameter(typedPinyin, "typedPinyin");
        this.text = text;
        this.pinyin = pinyin;
        this.typedPinyin = typedPinyin;
        this.segments = segments;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result = (Result) obj;
            if (!Intrinsics.areEqual(this.text, result.text) || !Intrinsics.areEqual(this.pinyin, result.pinyin) || !Intrinsics.areEqual(this.typedPinyin, result.typedPinyin) || !this.segments.equals(result.segments)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Mixes text, pinyin and typedPinyin through HashUtils.mixString with 31, then adds
        // segments' hash. These are the same fields that equals compares.
        return this.segments.hashCode() + HashUtils.mixString(HashUtils.mixString(this.text.hashCode() * 31, 31, this.pinyin), 31, this.typedPinyin);
    }

    public final String toString() {
        return "Result(text=" + this.text + ", pinyin=" + this.pinyin + ", typedPinyin=" + this.typedPinyin + ", segments=" + this.segments + ")";
    }
}
