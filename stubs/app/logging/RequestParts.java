// Stands for an ML Kit log event builder (event type, trace).
package app.logging;

public final class RequestParts {
    public Object eventType;
    public Object trace;
}
