// Stands for the second ML Kit log copy's event builder.
package app.vision;

public final class EventDetails {
    public Object eventKind;
    public Object options;
    public Object downloadEvent;
}
