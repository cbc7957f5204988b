/*
 * Deferred call that, when a() runs, passes digit and text to RimeNative.instance.selectCandidate
 * and returns its result unchanged.
 */
package app.pinyin;

import com.minotec.aiinputmethod.RimeNative;

public final class NativeSchemaCall implements Y1.a_2 {
    public final int digit;
    public final String text;

    public NativeSchemaCall(int i, String str) {
        this.digit = i;
        this.text = str;
    }

    @Override
    public final Object a() {
        return RimeNative.instance.selectCandidate(this.digit, this.text);
    }
}
