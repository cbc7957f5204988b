// Stands for ML Kit's model info log message.
package app.engine;

import app.vision.RequestParts;

public final class ModelInfo {
    public final RequestParts parts;

    public ModelInfo(RequestParts parts) {
        this.parts = parts;
    }
}
