// Stands for datatransport's BackendRegistry (handed to DefaultScheduler); no member is called.
package app.store;

public interface DataStore {
}
