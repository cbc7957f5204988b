// Stands for emoji2's EmojiKeyListener (R8 name M.e_2): passes every call to the wrapped listener.
package M;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class e_2 implements KeyListener {
    public final KeyListener a;

    public e_2(KeyListener listener) {
        this.a = listener;
    }

    @Override
    public int getInputType() {
        return a.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // Unlike emoji2, EmojiCompat never gets the key first to delete a whole emoji; the key
        // always goes straight to the wrapped listener.
        return a.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return a.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return a.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        a.clearMetaKeyState(view, content, states);
    }
}
