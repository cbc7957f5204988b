// Stands for emoji2's EmojiTextWatcher (R8 name M.i_2): d = edit text, e = init callback, f = enabled, a = processTextOnEnablingEvent.
package M;

import android.widget.EditText;

public final class i_2 {
    public final EditText d;
    public Object e;
    public boolean f = true;

    public i_2(EditText editText) {
        this.d = editText;
    }

    /** No emoji data here, so there is nothing to process. */
    public static void a(EditText editText, int loadState) {
    }
}
