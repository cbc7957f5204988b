/*
 * Immutable value for a mixed candidate, holding a word, its pinyin, the pinyin as typed and how
 * many digits it consumed, with equality over all four fields.
 */
package app.pinyin;

public final class MixedCandidate {
    public final String word;
    public final String pinyin;
    public final String typedPinyin;
    public final int consumedDigits;

    /**
     * Takes consumedDigits first although it is the last field; the three strings are checked
     * non-null before assignment.
     */
    public MixedCandidate(int consumedDigits, String word, String pinyin, String typedPinyin) {
        Checks.ParamCheck.checkNotNullParameter(word, "word");
        Checks.ParamCheck.checkNotNullParameter(pinyin, "pinyin");
        Checks.ParamCheck.checkNotNullParameter(typedPinyin, "typedPinyin");
        this.word = word;
        this.pinyin = pinyin;
        this.typedPinyin = typedPinyin;
        this.consumedDigits = consumedDigits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MixedCandidate)) {
            return false;
        }
        MixedCandidate mixedCandidate = (MixedCandidate) obj;
        // All four fields must match: the strings through areEqual and the digit count through ==.
        return Checks.ParamCheck.areEqual(this.word, mixedCandidate.word) && Checks.ParamCheck.areEqual(this.pinyin, mixedCandidate.pinyin) && Checks.ParamCheck.areEqual(this.typedPinyin, mixedCandidate.typedPinyin) && this.consumedDigits == mixedCandidate.consumedDigits;
    }

    @Override
    public final int hashCode() {
        // Chains word, pinyin and typedPinyin through HashUtils.combineString with multiplier 31,
        // then adds the hash of consumedDigits, covering the same fields equals compares.
        return Integer.hashCode(this.consumedDigits) + util.HashUtils.combineString(util.HashUtils.combineString(this.word.hashCode() * 31, 31, this.pinyin), 31, this.typedPinyin);
    }

    @Override
    public final String toString() {
        StringBuilder sbStringBuilder = new StringBuilder();
        sbStringBuilder.append("MixedCandidate(word=");
        sbStringBuilder.append(this.word);
        sbStringBuilder.append(", pinyin=");
        sbStringBuilder.append(this.pinyin);
        sbStringBuilder.append(", typedPinyin=");
        sbStringBuilder.append(this.typedPinyin);
        sbStringBuilder.append(", consumedDigits=");
        return StringFormats.TextFormat.closeWith(sbStringBuilder, this.consumedDigits, ')');
    }
}
