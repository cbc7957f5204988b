/*
 * Forwards each get() to the delegate set when the call happens.
 */
package provider;

import deferred.DeferredHandler;
import inject.Provider;

public final class DelegatingProvider implements Provider {
    public DeferredHandler handler;
    /**
     * Volatile so a delegate set on one thread is seen by get() on another.
     */
    public volatile Provider delegate;

    @Override
    public final Object get() {
        Provider provider = delegate;
        return provider.get();
    }
}
