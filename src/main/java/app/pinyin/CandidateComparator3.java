/*
 * Sort comparator that reads its target string from list at index on every comparison; pairs that
 * are both matches or both non-matches compare as 0, so a stable sort keeps their order.
 */
package app.pinyin;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CandidateComparator3 implements Comparator {
    public final int mode;
    public final List list;
    public final int index;

    public CandidateComparator3(List list, int index, int mode) {
        this.mode = mode;
        this.list = list;
        this.index = index;
    }

    // Orders the candidate equal to the entry at index before all others.
    @Override
    public final int compare(Object obj, Object other) {
        switch (this.mode) {
            case 0: {
                String second = (String) other;
                List list = this.list;
                int i = this.index;
                // compareValues puts false before true, and the two arguments are swapped.
                // Example: with target "a", compare("a", "b") gives compareValues(false, true) =
                // -1, so "a" sorts first.
                return ComparisonsKt.compareValues(Intrinsics.areEqual(second, list.get(i)), Intrinsics.areEqual((String) obj, list.get(i)));
            }
            default: {
                String second = (String) other;
                // This branch casts list to ArrayList, so any other List type throws
                // ClassCastException on the first comparison.
                ArrayList arrayList = (ArrayList) this.list;
                int i = this.index;
                return ComparisonsKt.compareValues(Intrinsics.areEqual(second, arrayList.get(i)), Intrinsics.areEqual((String) obj, arrayList.get(i)));
            }
        }
    }
}
