/*
 * Snapshot of one tap: its index, anchor view, onDigit action, the composing text before the tap,
 * and the text.
 */
package app.pinyin;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class TapDigitRecord {
    public final View anchor;
    public final String composingBeforeTap;
    public final int index;
    public final Y1.a_2 onDigit;
    public final String text;

    public TapDigitRecord(int index, View anchor, String extraText, Y1.a_2 extraAction, Y1.a_2 onDigit, String str, String text) {
        this.index = index;
        this.anchor = anchor;
        this.onDigit = onDigit;
        this.composingBeforeTap = str;
        this.text = text;
        // The non-null checks run after assignment, but a null onDigit or composingBeforeTap still
        // throws before the constructor returns.
        Intrinsics.checkNotNullParameter(onDigit, "onDigit");
        Intrinsics.checkNotNullParameter(str, "composingBeforeTap");
    }
}
