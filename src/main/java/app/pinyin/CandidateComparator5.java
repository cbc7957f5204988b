/*
 * Orders candidate strings by a score the service computes against the stored text, with the
 * scoring rule picked by kind. Kind 0 compares the String values held in IndexedPair arguments by
 * candidateContextScore. Kinds 1 and 3 use pairScore, kind 2 uses candidateGroupScore and any
 * other kind uses continuationScore. Only kind 0 passes the first argument's score first; every
 * other branch passes the second argument's score first, so those branches sort in the opposite
 * direction to kind 0.
 */
package app.pinyin;

import collections.IndexedPair;
import app.engine.ComparatorUtils;
import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Comparator;

/** Candidate comparators, selected by {@code kind}. */
public final class CandidateComparator5 implements Comparator {
    /**
     * Selects the scoring branch; values other than 0 to 3 fall to the continuationScore branch
     * rather than failing.
     */
    public final int kind;
    public final AiInputMethodService service;
    /**
     * Reference text passed into every score alongside the candidate being scored.
     */
    public final String text;

    public CandidateComparator5(int kind, AiInputMethodService service, String text) {
        this.kind = kind;
        this.service = service;
        this.text = text;
    }

    @Override
    public final int compare(Object firstArg, Object secondArg) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects both arguments to be IndexedPair values holding a String, and any
                // other argument type fails with ClassCastException.
                String nextText = (String) ((IndexedPair) firstArg).value;
                AiInputMethodService firstService2 = this.service;
                String firstText2 = this.text;
                return ComparatorUtils.compare(AiInputMethodService.candidateContextScore(firstService2, nextText, firstText2), AiInputMethodService.candidateContextScore(firstService2, (String) ((IndexedPair) secondArg).value, firstText2));
            }
            case 1: {
                // Kinds 1 and 3 run the same pairScore comparison on plain string arguments.
                String candidate2 = (String) secondArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                String firstText4 = this.text;
                AiInputMethodService firstService4 = this.service;
                return ComparatorUtils.compare(firstService4.pairScore(firstText4, candidate2), firstService4.pairScore(firstText4, (String) firstArg));
            }
            case 2: {
                String text = (String) secondArg;
                AiInputMethodService service = this.service;
                String text2 = this.text;
                return ComparatorUtils.compare(AiInputMethodService.candidateGroupScore(service, text, text2), AiInputMethodService.candidateGroupScore(service, (String) firstArg, text2));
            }
            case 3: {
                String text3 = (String) secondArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                String text4 = this.text;
                AiInputMethodService firstService3 = this.service;
                return ComparatorUtils.compare(firstService3.pairScore(text4, text3), firstService3.pairScore(text4, (String) firstArg));
            }
            default: {
                String text5 = (String) secondArg;
                AiInputMethodService firstService = this.service;
                String text6 = this.text;
                String secondText = text5;
                String firstText = (String) firstArg;
                return ComparatorUtils.compare(firstService.continuationScore((String) secondText, text6), firstService.continuationScore((String) firstText, text6));
            }
        }
    }
}
