/*
 * Selects a direct connection with no proxy for every URI, and ignores failed connections. One
 * shared INSTANCE can serve all callers because the class keeps no state.
 */
package app.net.proxy;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {

  public static final NoProxySelector INSTANCE = new NoProxySelector();

  @Override
  public List select(URI uri) {
    // A null uri is rejected before any list is built, as ProxySelector's select contract
    // requires.
    if (uri == null) {
      throw new IllegalArgumentException("uri must not be null");
    }
    return CollectionsKt.listOf(Proxy.NO_PROXY);
  }

  @Override
  public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {}

}
