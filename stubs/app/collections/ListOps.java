// Stands for kotlin.collections.CollectionsKt / MapsKt / SetsKt (kotlin-stdlib).
package app.collections;

import java.util.*;

public final class ListOps {
    public static kotlin.sequences.Sequence asSequence(Iterable iterable) {
        return kotlin.collections.CollectionsKt.asSequence(iterable);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    public static Object first(Iterable list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static Object firstOrNull(Iterable list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    public static Object last(Iterable list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    public static List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }
}
