// Stands for kotlin.collections.SetsKt (createSetBuilder, build: the steps of buildSet) (kotlin-stdlib).
package app.engine;

import builders.SetBuilder;

public final class CandidateUpdate {
    public static SetBuilder newBuilder() {
        return new SetBuilder();
    }

    /**
     * Returns the builder itself; Kotlin's build returns a read-only set.
     */
    public static SetBuilder build(SetBuilder builder) {
        return builder;
    }
}
