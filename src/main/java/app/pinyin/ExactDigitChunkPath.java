/*
 * Immutable value bundling a text, a label, a list of chunk texts, four int counts and weights,
 * five long scores and a terminal-word flag with its weight. The long constructor stores every
 * value, and the short one fills the terminal-word pair with false and 0. equals, hashCode and
 * toString all cover the same fourteen fields, so two paths that differ in any single score are
 * unequal and print differently.
 */
package app.pinyin;

import kotlin.jvm.internal.Intrinsics;
import textutil.TextFormat;
import util.HashUtils;

import java.util.List;

public final class ExactDigitChunkPath {
    public final int authoritativeTerminalWordWeight;
    public final int chunkCount;
    public final String label;
    public final long lexiconBridgeScore;
    public final int minimumMultiSyllableWeight;
    public final int multiSyllableChunkCount;
    public final long score;
    public final long coherenceScore;
    public final long characterPriorScore;
    public final long contextScore;
    public final boolean authoritativeIncompleteTerminalWord;
    /**
     * Typed as Object but assigned only from the constructor's List parameter, which is why the
     * unchecked cast in getChunkTexts holds.
     */
    public final Object chunkTexts;
    public final int singleSyllableChunkCount;
    public final String text;

    /**
     * Convenience form for callers without terminal-word data; it delegates with
     * authoritativeIncompleteTerminalWord false and authoritativeTerminalWordWeight 0. Parameters
     * map in order to text, label, chunkTexts, chunkCount, singleSyllableChunkCount,
     * multiSyllableChunkCount, minimumMultiSyllableWeight, score, coherenceScore,
     * characterPriorScore, contextScore and lexiconBridgeScore.
     */
    public ExactDigitChunkPath(String str, String str2, List list, int i, int i2, int i3, int i4, long j, long j2, long j3, long j4, long j5) {
        this(str, str2, list, i, i2, i3, i4, j, j2, j3, j4, j5, false, 0);
    }

    public final boolean isAuthoritativeIncompleteTerminalWord() {
        return this.authoritativeIncompleteTerminalWord;
    }

    public final List getChunkTexts() {
        return (List) this.chunkTexts;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getText() {
        return this.text;
    }


    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise every field must match. Strings and the chunk
        // list go through areEqual, which accepts nulls and uses List equality for chunkTexts,
        // while counts, scores and the flag use ==. Two paths with the same text and chunks but
        // scores 40 and 41 are therefore unequal.
        if (this != obj) {
            if (!(obj instanceof ExactDigitChunkPath)) {
                return false;
            }
            ExactDigitChunkPath other = (ExactDigitChunkPath) obj;
            if (!Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, other.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.chunkTexts, other.chunkTexts)) {
                return false;
            }
            if (this.chunkCount != other.chunkCount) {
                return false;
            }
            if (this.singleSyllableChunkCount != other.singleSyllableChunkCount) {
                return false;
            }
            if (this.multiSyllableChunkCount != other.multiSyllableChunkCount) {
                return false;
            }
            if (this.minimumMultiSyllableWeight != other.minimumMultiSyllableWeight) {
                return false;
            }
            if (this.score != other.score) {
                return false;
            }
            if (this.coherenceScore != other.coherenceScore) {
                return false;
            }
            if (this.characterPriorScore != other.characterPriorScore) {
                return false;
            }
            if (this.contextScore != other.contextScore) {
                return false;
            }
            if (this.lexiconBridgeScore != other.lexiconBridgeScore) {
                return false;
            }
            if (this.authoritativeIncompleteTerminalWord != other.authoritativeIncompleteTerminalWord) {
                return false;
            }
            if (this.authoritativeTerminalWordWeight != other.authoritativeTerminalWordWeight) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same fields equals checks: text, label and chunk list first, then the four int
        // counts and the five long scores through HashUtils helpers with factor 31, then the flag,
        // with the terminal-word weight added last. A field hashed here but not compared in equals
        // would let equal paths hash differently.
        return Integer.hashCode(this.authoritativeTerminalWordWeight) + HashUtils.mixBoolean(
                HashUtils.mixLong(this.lexiconBridgeScore,
                HashUtils.mixLong(this.contextScore,
                HashUtils.mixLong(this.characterPriorScore,
                HashUtils.mixLong(this.coherenceScore,
                HashUtils.mixLong(this.score,
                HashUtils.mixInt(this.minimumMultiSyllableWeight,
                HashUtils.mixInt(this.multiSyllableChunkCount,
                HashUtils.mixInt(this.singleSyllableChunkCount,
                HashUtils.mixInt(this.chunkCount,
                (this.chunkTexts.hashCode() + HashUtils.mixString(this.text.hashCode() * 31, 31, this.label)) * 31,
                31), 31), 31), 31), 31), 31), 31), 31), 31),
                31, this.authoritativeIncompleteTerminalWord);
    }

    @Override
    public final String toString() {
        // Fields are printed in the order equals compares them, giving a one-line dump of every
        // value that decides equality.
        StringBuilder stringBuilder = new StringBuilder("ExactDigitChunkPath(text=");
        stringBuilder.append(this.text);
        stringBuilder.append(", label=");
        stringBuilder.append(this.label);
        stringBuilder.append(", chunkTexts=");
        stringBuilder.append(this.chunkTexts);
        stringBuilder.append(", chunkCount=");
        stringBuilder.append(this.chunkCount);
        stringBuilder.append(", singleSyllableChunkCount=");
        stringBuilder.append(this.singleSyllableChunkCount);
        stringBuilder.append(", multiSyllableChunkCount=");
        stringBuilder.append(this.multiSyllableChunkCount);
        stringBuilder.append(", minimumMultiSyllableWeight=");
        stringBuilder.append(this.minimumMultiSyllableWeight);
        stringBuilder.append(", score=");
        stringBuilder.append(this.score);
        stringBuilder.append(", coherenceScore=");
        stringBuilder.append(this.coherenceScore);
        stringBuilder.append(", characterPriorScore=");
        stringBuilder.append(this.characterPriorScore);
        stringBuilder.append(", contextScore=");
        stringBuilder.append(this.contextScore);
        stringBuilder.append(", lexiconBridgeScore=");
        stringBuilder.append(this.lexiconBridgeScore);
        stringBuilder.append(", authoritativeIncompleteTerminalWord=");
        stringBuilder.append(this.authoritativeIncompleteTerminalWord);
        stringBuilder.append(", authoritativeTerminalWordWeight=");
        return TextFormat.appendAndClose(stringBuilder, this.authoritativeTerminalWordWeight, ')');
    }

    /**
     * Primary constructor: text and label are checked by checkNotNullParameter, which throws on
     * null, while the list, counts and scores are stored without any range checks.
     */
    public ExactDigitChunkPath(String str, String str2, List list, int i, int i2, int i3, int i4, long j, long j2, long j3, long j4, long j5, boolean z, int i5) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(str2, "label");
        this.text = str;
        this.label = str2;
        this.chunkTexts = list;
        this.chunkCount = i;
        this.singleSyllableChunkCount = i2;
        this.multiSyllableChunkCount = i3;
        this.minimumMultiSyllableWeight = i4;
        this.score = j;
        this.coherenceScore = j2;
        this.characterPriorScore = j3;
        this.contextScore = j4;
        this.lexiconBridgeScore = j5;
        this.authoritativeIncompleteTerminalWord = z;
        this.authoritativeTerminalWordWeight = i5;
    }
}
