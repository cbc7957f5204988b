// Stands for datatransport's Scheduler interface; no member is called.
package app.runtime;

public interface DelayedTask {
}
