// Stands for emoji2's EmojiCompat (R8 name K.k): a() = get, a = init lock, b = init callbacks, b() = getLoadState (no emoji font here: LOAD_STATE_DEFAULT).
package K;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class k {
    private static final k INSTANCE = new k();

    public final ReadWriteLock a = new ReentrantReadWriteLock();
    public final Set<Object> b = new HashSet<>();

    /**
     * Always returns the instance; EmojiCompat.get() throws before init.
     */
    public static k a() {
        return INSTANCE;
    }

    public int b() {
        return 3;
    }
}
