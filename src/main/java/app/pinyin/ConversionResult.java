/*
 * Immutable conversion outcome pairing output text with its pinyin, the segments that produced it
 * and a score. Its two position getters read the input span covered by the first and last
 * segments.
 */
package app.pinyin;

import kotlin.collections.CollectionsKt;
import app.runtime.ParamCheck;
import app.util.HashUtils;

import java.util.List;

public final class ConversionResult {
    public final String text;
    public final String pinyin;
    public final List segments;
    public final double score;

    public ConversionResult(String text, String pinyin, List segments, double score) {
        ParamCheck.checkNotNullParameter(text, "text");
        ParamCheck.checkNotNullParameter(pinyin, "pinyin");
        this.text = text;
        this.pinyin = pinyin;
        this.segments = segments;
        this.score = score;
    }

    /**
     * Reads the end of the first segment only. An empty segments list makes CollectionsKt.first
     * throw NoSuchElementException, so callers need at least one segment.
     */
    public final int getFirstConsumedEnd() {
        return ((Segment2) CollectionsKt.first(this.segments)).consumedEnd;
    }

    /**
     * Reads the start of the last segment; with a single segment, both getters read the same
     * element.
     */
    public final int getLastConsumedStart() {
        return ((Segment2) CollectionsKt.last(this.segments)).consumedStart;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversionResult)) {
            return false;
        }
        ConversionResult conversionResult = (ConversionResult) other;
        if (!ParamCheck.areEqual(this.text, conversionResult.text)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.pinyin, conversionResult.pinyin)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.segments, conversionResult.segments)) {
            return false;
        }
        // Double.compare makes two NaN scores equal, whereas == would not.
        return Double.compare(this.score, conversionResult.score) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds text, pinyin, segments and score in the same order that equals checks them.
        int pinyinHash = HashUtils.hashWithString(this.text.hashCode() * 31, 31, this.pinyin);
        int segmentsHash = HashUtils.hashWithList(this.segments, pinyinHash, 31);
        return Double.hashCode(this.score) + segmentsHash;
    }

    @Override
    public final String toString() {
        return "Result(text=" + this.text + ", pinyin=" + this.pinyin + ", segments=" + this.segments + ", score=" + this.score + ")";
    }
}
