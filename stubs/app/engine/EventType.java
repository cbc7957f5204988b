// Stands for ML Kit's log event type enum.
package app.engine;

public enum EventType {
    UNKNOWN_EVENT,
    HANDLE_LEAKED
}
