// Stands for the second ML Kit log copy's model info message.
package app.vision;

public final class VisionModelInfo {
    public final RequestParts parts;

    public VisionModelInfo(RequestParts parts) {
        this.parts = parts;
    }
}
