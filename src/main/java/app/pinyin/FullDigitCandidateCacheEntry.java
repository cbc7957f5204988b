/*
 * Pairs a candidate list with the requestedLimit it was produced for, with value equality over
 * both.
 */
package app.pinyin;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FullDigitCandidateCacheEntry {

    public final int requestedLimit;
    public final List candidates;

    public FullDigitCandidateCacheEntry(int requestedLimit, List candidates) {
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        this.requestedLimit = requestedLimit;
        // The list is stored as given, so later changes to it also change equals and hashCode.
        this.candidates = candidates;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullDigitCandidateCacheEntry)) {
            return false;
        }
        FullDigitCandidateCacheEntry fullDigitCandidateCacheEntry = (FullDigitCandidateCacheEntry) other;
        return this.requestedLimit == fullDigitCandidateCacheEntry.requestedLimit && Intrinsics.areEqual(this.candidates, fullDigitCandidateCacheEntry.candidates);
    }

    @Override
    public final int hashCode() {
        // Example: requestedLimit 2 with an empty list gives 1 + 62 = 63, since an empty List
        // hashes to 1.
        return this.candidates.hashCode() + (Integer.hashCode(this.requestedLimit) * 31);
    }

    @Override
    public final String toString() {
        return "FullDigitCandidateCacheEntry(requestedLimit=" + this.requestedLimit + ", candidates=" + this.candidates + ')';
    }
}
