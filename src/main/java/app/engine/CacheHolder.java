/*
 * Exposes one static raw HashMap, entries, shared by all code in the process.
 */
package app.engine;

import java.io.Closeable;
import java.util.HashMap;

public abstract class CacheHolder implements Closeable {
    public static final HashMap entries = new HashMap<>();
}
