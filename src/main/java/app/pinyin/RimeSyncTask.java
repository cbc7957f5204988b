/*
 * Runnable that destroys the native RIME session when run.
 */
package app.pinyin;

import com.minotec.aiinputmethod.RimeNative;

public final class RimeSyncTask implements Runnable {
    @Override
    public final void run() {
        RimeNative.instance.destroySession();
    }
}
