/*
 * Adapts an Android click listener to the stored callback, handing each clicked view, checked
 * non-null, to its e method.
 */
package app.pinyin;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final Y1.l_2 callback;

    public ClickDispatcher(Y1.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View p0) {
        Intrinsics.checkNotNull(p0);
        callback.e(p0);
    }
}
