// Stands for kotlin.collections.CollectionsKt / MapsKt / SetsKt (kotlin-stdlib).
package EmptyDefaults;

import java.util.*;

public final class CollectionUtils {
    public static List take(Iterable iterable, int count) {
        return kotlin.collections.CollectionsKt.take(iterable, count);
    }
}
