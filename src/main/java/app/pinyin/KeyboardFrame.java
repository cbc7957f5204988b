/*
 * Adds nothing to FrameLayout; with only a Context constructor it is built in code rather than
 * inflated from a layout.
 */
package app.pinyin;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Root of the keyboard's input view; popups such as the nine-grid letter picker are added on top of it.
 */
public final class KeyboardFrame extends FrameLayout {
    public KeyboardFrame(Context context) {
        super(context);
    }
}
