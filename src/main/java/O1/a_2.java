/*
 * Tests a Proof against the captured T9CandidateResult and returns a Boolean.
 */
package O1;

import app.pinyin.Proof;
import app.pinyin.T9CandidateResult;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas of the app, by kind; kind 5 keeps a decoder proof whose text is among the result's candidates. */
public final class a_2 implements Function1 {
    public final int kind;
    public final Object capture;

    public a_2(int kind, Object capture) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override
    public Object invoke(Object proof) {
        // Membership uses contains, so a proof matches only when its whole text equals a
        // candidate; a prefix is not enough.
        return ((T9CandidateResult) capture).candidates.contains(((Proof) proof).text);
    }
}
