/*
 * Looks up the captured AppliedPinyin's characters with the index unchanged and casts the result
 * to String, so the index must match what characters is keyed by.
 */
package O1;

import app.pinyin.AppliedPinyin;

import kotlin.jvm.functions.Function1;

/** Kind 11: the character chosen for a syllable index of an applied pinyin. */
public final class Mapper implements Function1 {
    public final int kind;
    public final Object capture;

    public Mapper(int kind, Object capture) {
        this.kind = kind;
        this.capture = capture;
    }

    @Override
    public Object invoke(Object index) {
        return (String) ((AppliedPinyin) capture).characters.get(index);
    }
}
