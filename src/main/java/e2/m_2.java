/*
 * Function1 that casts its argument to Proof and returns the Proof's text field. The kind field is
 * stored but never consulted.
 */
package e2;

import app.pinyin.Proof;

import kotlin.jvm.functions.Function1;

/** Merged one-argument lambdas of the app, by kind; kind 17 maps a decoder proof to its text. */
public final class m_2 implements Function1 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object proof) {
        // A non-Proof argument fails the cast, and a null argument throws NullPointerException on
        // the field read.
        return ((Proof) proof).text;
    }
}
