// Stands for ML Kit's log event name enum.
package app.engine;

public enum EventKind {
    MODEL_DOWNLOAD
}
