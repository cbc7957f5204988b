/*
 * Empty DeferredHandler implementation with no members of its own.
 */
package provider;

import deferred.DeferredHandler;

public final class NoOpProvider implements DeferredHandler {
}
