// Stands for kotlin.collections.CollectionsKt.getIndices (kotlin-stdlib), kept because app.ranges.IndexProgression stands for IntRange.
package app.collections;

import java.util.Collection;

public final class Overflow {
    public static kotlin.ranges.IntRange indices(Collection collection) {
        return kotlin.collections.CollectionsKt.getIndices(collection);
    }
}
