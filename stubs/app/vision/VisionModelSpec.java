// Stands for the second ML Kit log copy's model spec message.
package app.vision;

import app.messages.VisionSpecBuilder;

public final class VisionModelSpec {
    public final Object info;

    public VisionModelSpec(VisionSpecBuilder builder) {
        this.info = builder.info;
    }
}
