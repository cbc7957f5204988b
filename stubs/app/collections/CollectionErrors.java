// Stands for kotlin.collections.CollectionsKt / MapsKt / SetsKt (kotlin-stdlib).
package app.collections;

import java.util.*;

public final class CollectionErrors {
    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }
}
