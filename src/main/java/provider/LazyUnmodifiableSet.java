/*
 * Builds a set from the values of its providers on the first get() and caches it, returning a
 * read-only view on each call.
 */
package provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import inject.Provider;

public final class LazyUnmodifiableSet implements Provider {
    public volatile Set providers;
    public volatile Set values;

    @Override
    public final Object get() {
        Set set;
        // Resolve every provider once, on first access
        if (values == null) {
            synchronized (this) {
                // The second check stops a thread that waited for the lock from building the set
                // again.
                if (values == null) {
                    set = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        java.util.Iterator it = providers.iterator();
                        while (it.hasNext()) {
                            // Equal values from different providers end up as one entry.
                            set.add(((Provider) it.next()).get());
                        }
                        values = set;
                        // providers must be set before the first get(), and is released once the
                        // values are cached.
                        providers = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
