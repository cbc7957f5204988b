/*
 * Immutable value for a fuzzy T9 match. It holds the candidate text and its label, an int weight,
 * the corrected digits, the matched label and a predicted syllable count, with equality and
 * hashing over all six fields.
 */
package app.pinyin;

public final class T9FuzzyCandidate {
    public final String text;
    public final String label;
    /**
     * An int with no range check, so any value, including a negative one, is kept as given.
     */
    public final int weight;
    public final String correctedDigits;
    public final String matchedLabel;
    public final int predictedSyllables;

    /**
     * All four strings are checked non-null; weight and predictedSyllables accept any int.
     */
    public T9FuzzyCandidate(String text, String label, int weight, String correctedDigits, String matchedLabel, int predictedSyllables) {
        Checks.ParamCheck.checkNotNullParameter(text, "text");
        Checks.ParamCheck.checkNotNullParameter(label, "label");
        Checks.ParamCheck.checkNotNullParameter(correctedDigits, "correctedDigits");
        Checks.ParamCheck.checkNotNullParameter(matchedLabel, "matchedLabel");
        this.text = text;
        this.label = label;
        this.weight = weight;
        this.correctedDigits = correctedDigits;
        this.matchedLabel = matchedLabel;
        this.predictedSyllables = predictedSyllables;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9FuzzyCandidate)) {
            return false;
        }
        T9FuzzyCandidate t9FuzzyCandidate = (T9FuzzyCandidate) obj;
        // Strings are compared through areEqual and ints through ==, and every field must match.
        return Checks.ParamCheck.areEqual(this.text, t9FuzzyCandidate.text) && Checks.ParamCheck.areEqual(this.label, t9FuzzyCandidate.label) && this.weight == t9FuzzyCandidate.weight && Checks.ParamCheck.areEqual(this.correctedDigits, t9FuzzyCandidate.correctedDigits) && Checks.ParamCheck.areEqual(this.matchedLabel, t9FuzzyCandidate.matchedLabel) && this.predictedSyllables == t9FuzzyCandidate.predictedSyllables;
    }

    @Override
    public final int hashCode() {
        // Combines text, label, weight, correctedDigits and matchedLabel in that order with
        // multiplier 31, then adds the hash of predictedSyllables, so the hash agrees with equals.
        return Integer.hashCode(this.predictedSyllables) + util.HashUtils.combineString(util.HashUtils.combineString(util.HashUtils.combine(this.weight, util.HashUtils.combineString(this.text.hashCode() * 31, 31, this.label), 31), 31, this.correctedDigits), 31, this.matchedLabel);
    }

    @Override
    public final String toString() {
        StringBuilder sbStringBuilder = new StringBuilder();
        sbStringBuilder.append("T9FuzzyCandidate(text=");
        sbStringBuilder.append(this.text);
        sbStringBuilder.append(", label=");
        sbStringBuilder.append(this.label);
        sbStringBuilder.append(", weight=");
        sbStringBuilder.append(this.weight);
        sbStringBuilder.append(", correctedDigits=");
        sbStringBuilder.append(this.correctedDigits);
        sbStringBuilder.append(", matchedLabel=");
        sbStringBuilder.append(this.matchedLabel);
        sbStringBuilder.append(", predictedSyllables=");
        return StringFormats.TextFormat.closeWith(sbStringBuilder, this.predictedSyllables, ')');
    }

    /**
     * Plain accessor for weight, the only field here that has a getter besides its public access.
     */
    public final int getWeight() {
        return this.weight;
    }

}
