// Stands for kotlin.comparisons.ComparisonsKt.compareValues (kotlin-stdlib).
package app.engine;

import kotlin.comparisons.ComparisonsKt;

public final class ComparatorUtils {
    public static int compareValues(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static int compare(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static int compareBooleans(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
