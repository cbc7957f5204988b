/*
 * Predicate over T9CandidateEvidence that converts the evidence's pinyin to keypad digits through
 * PinyinLexicon. It then requires those digits to be a proper, non-empty prefix of the typed
 * digits.
 */
package lambdas;

import app.pinyin.PinyinLexicon;
import app.pinyin.T9CandidateEvidence;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Kind 7: keeps the evidence, other than the head's, that is no correction and whose reading spells
 * a leading part of the typed digits (a word the rest of the input continues).
 */
public final class PrefixPredicate implements Function1 {
    public final String digits;
    public final String activePinyin;
    /**
     * Only head's first element is compared, and by identity, so an equal but distinct evidence
     * object is not excluded.
     */
    public final Pair head;
    public final int kind;

    public PrefixPredicate(String digits, String activePinyin, Pair head, int kind) {
        this.digits = digits;
        this.activePinyin = activePinyin;
        this.head = head;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        T9CandidateEvidence evidence = (T9CandidateEvidence) value;
        String readingDigits = PinyinLexicon.toDigits(evidence.pinyin);
        // Example: readingDigits "94" against digits "94664" passes, since 2 < 5 and the prefix
        // matches. A reading equal in length to the digits fails, and so does an empty one.
        return !evidence.correction && evidence != head.getFirst() && !readingDigits.isEmpty()
                && readingDigits.length() < digits.length() && digits.startsWith(readingDigits);
    }
}
