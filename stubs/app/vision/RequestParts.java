// Stands for an ML Kit log message builder used for the event and the model info (kind, detail, name, type).
package app.vision;

public final class RequestParts {
    public Object kind;
    public Object detail;
    public String name;
    public Object type;
}
