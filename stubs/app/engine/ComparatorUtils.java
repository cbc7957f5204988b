// Stands for kotlin.comparisons.ComparisonsKt.compareValues (kotlin-stdlib), under the name compare (its compareValues/compareBooleans callers now name ComparisonsKt).
package app.engine;

import kotlin.comparisons.ComparisonsKt;

public final class ComparatorUtils {
    public static int compare(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
