/*
 * Immutable value that ties a tapped candidate string to the input context it came from: the typed
 * sequence, an identity string, keyboard mode, language, an editor generation number and up to
 * three optional request objects. Equality and hashing cover all nine fields, so two bindings
 * match only when every part of that context matches, generation included.
 */
package app.pinyin;

public final class CandidateClickBinding {
    public final String candidate;
    public final long editorGeneration;
    public final InputOption option;
    public final String identity;
    public final PinyinRequest fullSegmentRequest;
    public final EngineRequest mixedEnglishRequest;
    public final KeyboardType mode;
    public final String language;
    public final String sequence;

    /**
     * The four strings and the mode are null-checked and throw at once if null. The generation is
     * a primitive, while option, fullSegmentRequest and mixedEnglishRequest are left unchecked and
     * may be null, which equals and hashCode both allow for.
     */
    public CandidateClickBinding(String str, String str2, String str3, KeyboardType keyboardType, String str4, long j, InputOption inputOption, PinyinRequest pinyinRequest, EngineRequest engineRequest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "candidate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "sequence");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "identity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardType, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str4, "language");
        this.candidate = str;
        this.sequence = str2;
        this.identity = str3;
        this.mode = keyboardType;
        this.language = str4;
        this.editorGeneration = j;
        this.option = inputOption;
        this.fullSegmentRequest = pinyinRequest;
        this.mixedEnglishRequest = engineRequest;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateClickBinding)) {
            return false;
        }
        CandidateClickBinding candidateClickBinding = (CandidateClickBinding) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.candidate, candidateClickBinding.candidate)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sequence, candidateClickBinding.sequence)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.identity, candidateClickBinding.identity)) {
            return false;
        }
        if (this.mode != candidateClickBinding.mode) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.language, candidateClickBinding.language)) {
            return false;
        }
        // Generations compare by exact long value, so a binding from an earlier generation never
        // equals one from a later generation, even with identical text.
        if (this.editorGeneration != candidateClickBinding.editorGeneration) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.option, candidateClickBinding.option)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fullSegmentRequest, candidateClickBinding.fullSegmentRequest)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mixedEnglishRequest, candidateClickBinding.mixedEnglishRequest)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31 through the q.a_2 helpers, starting
     * from candidate and ending with mixedEnglishRequest; reordering the steps changes every hash
     * value.
     */
    public final int hashCode() {
        int hashCode;
        int hashCode2;
        int d = q.a_2.d(this.editorGeneration, q.a_2.b((this.mode.hashCode() + q.a_2.b(q.a_2.b(this.candidate.hashCode() * 31, 31, this.sequence), 31, this.identity)) * 31, 31, this.language), 31);
        InputOption inputOption = this.option;
        // Each nullable reference contributes 0 when null, so a missing option hashes like an
        // option whose hashCode is 0; equals still tells them apart.
        int i = 0;
        if (inputOption == null) {
            hashCode = 0;
        } else {
            hashCode = inputOption.hashCode();
        }
        int i2 = (d + hashCode) * 31;
        PinyinRequest pinyinRequest = this.fullSegmentRequest;
        if (pinyinRequest == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = pinyinRequest.hashCode();
        }
        int i3 = (i2 + hashCode2) * 31;
        EngineRequest engineRequest = this.mixedEnglishRequest;
        if (engineRequest != null) {
            i = engineRequest.hashCode();
        }
        return i3 + i;
    }

    public final String toString() {
        // Lists the fields in equality order, with missing optional parts printed as null.
        return "CandidateClickBinding(candidate=" + this.candidate + ", sequence=" + this.sequence + ", identity=" + this.identity + ", mode=" + this.mode + ", language=" + this.language + ", editorGeneration=" + this.editorGeneration + ", option=" + this.option + ", fullSegmentRequest=" + this.fullSegmentRequest + ", mixedEnglishRequest=" + this.mixedEnglishRequest + ")";
    }
}
