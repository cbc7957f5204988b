/*
 * Wraps a LinkedHashSet passed in by the caller in one callback whose behavior depends on mode;
 * because the set comes from outside, several instances can share it, one recording strings that
 * another tests or filters out.
 */
package app.pinyin;


import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class LexiconSetFilter implements Y1.l_2 {
    public final int mode;
    public final LinkedHashSet set;

    // Mode 0 keeps candidates missing from the set, mode 1 tests membership, any other mode adds to the set.
    @Override
    public final Object e(Object input) {
        switch (this.mode) {
            case 0:
                T9PrefixCandidate candidate = (T9PrefixCandidate) input;
                Intrinsics.checkNotNullParameter(candidate, "candidate");
                // The Boolean result is true for candidates whose text is not yet in the set.
                return !this.set.contains(candidate.text);
            case 1:
                String label = (String) input;
                Intrinsics.checkNotNullParameter(label, "label");
                return this.set.contains(label);
            default:
                String value = (String) input;
                Intrinsics.checkNotNullParameter(value, "it");
                // The result is the set's add result: true the first time a value is seen, false
                // for a duplicate, so it acts as a first-occurrence filter.
                return this.set.add(value);
        }
    }

    public LexiconSetFilter(LinkedHashSet linkedHashSet, int i) {
        this.mode = i;
        this.set = linkedHashSet;
    }
}
