// Stands for ML Kit's model spec log message.
package app.engine;

import app.records.SpecBuilder;

public final class ModelSpec {
    public final Object info;

    public ModelSpec(SpecBuilder builder) {
        this.info = builder.info;
    }
}
