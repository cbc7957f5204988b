// Stands for datatransport's SynchronizationGuard (handed to DefaultScheduler); no member is called.
package app.listener;

public interface Listener {
}
