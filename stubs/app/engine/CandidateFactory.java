// Stands for kotlin.collections.CollectionsKt.build, buildList's last step (kotlin-stdlib), over the builders.CandidateList stand-in.
package app.engine;

import builders.CandidateList;

public final class CandidateFactory {
    /**
     * Returns the builder itself; Kotlin's build returns a read-only list.
     */
    public static CandidateList normalize(CandidateList builder) {
        return builder;
    }
}
