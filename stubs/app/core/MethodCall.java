// Stands for ML Kit's log event builder holder: the event details and the request parameters.
package app.core;

public final class MethodCall {
    public Object details;
    public Object params;
}
