/*
 * Immutable record of a source digit string and its corrected form, an anchor's pinyin, text and
 * weight, an active pinyin string, and a candidate list. Equality checks every field in
 * declaration order: anchorWeight as an int, the rest through ParamCheck.areEqual. The hash
 * combines all seven fields, so equal records hash alike. Two getters expose the active pinyin and
 * the anchor weight.
 */
package app.pinyin;

import app.checks.ParamCheck;
import app.support.HashUtils;

import java.util.List;

public final class T9CorrectionContinuation {
    public final String sourceDigits;
    public final String correctedDigits;
    public final String anchorPinyin;
    public final String anchorText;
    public final int anchorWeight;
    public final String activePinyin;
    /**
     * Compared with the list's own equals, so two records whose candidates differ only in order
     * are not equal.
     */
    public final List candidates;

    public T9CorrectionContinuation(String sourceDigits, String correctedDigits, String anchorPinyin,
                                    String anchorText, int anchorWeight, String activePinyin, List candidates) {
        this.sourceDigits = sourceDigits;
        this.correctedDigits = correctedDigits;
        this.anchorPinyin = anchorPinyin;
        this.anchorText = anchorText;
        this.anchorWeight = anchorWeight;
        this.activePinyin = activePinyin;
        this.candidates = candidates;
    }

    public final String getActivePinyin() {
        return activePinyin;
    }

    public final int getAnchorWeight() {
        return anchorWeight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof T9CorrectionContinuation)) {
            return false;
        }
        T9CorrectionContinuation that = (T9CorrectionContinuation) o;
        if (!ParamCheck.areEqual(this.sourceDigits, that.sourceDigits)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.correctedDigits, that.correctedDigits)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.anchorPinyin, that.anchorPinyin)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.anchorText, that.anchorText)) {
            return false;
        }
        if (this.anchorWeight != that.anchorWeight) {
            return false;
        }
        if (!ParamCheck.areEqual(this.activePinyin, that.activePinyin)) {
            return false;
        }
        // The candidate list is compared last, after every scalar field has matched.
        if (!ParamCheck.areEqual(this.candidates, that.candidates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains from sourceDigits times 31, then folds in correctedDigits, anchorPinyin and
        // anchorText in that order.
        int result = HashUtils.mixHash(HashUtils.mixHash(HashUtils.mixHash(
                sourceDigits.hashCode() * 31, 31, correctedDigits), 31, anchorPinyin), 31, anchorText);
        // anchorWeight joins through mixIntHash before activePinyin, keeping field order, and the
        // list's hash is added at the end.
        int result1 = HashUtils.mixHash(HashUtils.mixIntHash(anchorWeight, result, 31), 31, activePinyin);
        return candidates.hashCode() + result1;
    }

    @Override
    public final String toString() {
        // Lists all seven fields in declaration order, with candidates shown in its own string
        // form.
        return "T9CorrectionContinuation(sourceDigits=" + sourceDigits + ", correctedDigits=" + correctedDigits
                + ", anchorPinyin=" + anchorPinyin + ", anchorText=" + anchorText + ", anchorWeight=" + anchorWeight
                + ", activePinyin=" + activePinyin + ", candidates=" + candidates + ")";
    }
}
