// Stands for the second ML Kit log copy's event name enum.
package app.vision;

public enum VisionEventKind {
    MODEL_DOWNLOAD
}
