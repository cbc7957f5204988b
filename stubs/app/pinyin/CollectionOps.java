// Stands for kotlin.collections.CollectionsKt / MapsKt and their types (kotlin-stdlib), under the names app.pinyin uses.
package app.pinyin;

import java.util.*;

public final class CollectionOps {
    public static ArrayList append(Collection list, Object element) {
        return (ArrayList) kotlin.collections.CollectionsKt.plus(list, element);
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static ArrayList concat(Collection first, Iterable second) {
        return (ArrayList) kotlin.collections.CollectionsKt.plus(first, second);
    }

    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int defaults) {
        // Limit and truncated always stay at Kotlin's defaults, -1 and "...", whatever bits 8 and
        // 16 of the mask say.
        return kotlin.collections.CollectionsKt.joinToString(iterable, (defaults & 1) != 0 ? ", " : separator, (defaults & 2) != 0 ? "" : prefix, (defaults & 4) != 0 ? "" : postfix, -1, "...", (defaults & 32) != 0 ? null : transform);
    }

    public static List take(Iterable iterable, int count) {
        return kotlin.collections.CollectionsKt.take(iterable, count);
    }

    public static List takeLast(int count, List list) {
        return kotlin.collections.CollectionsKt.takeLast(list, count);
    }

    public static final class ListOps {
        public static List tail(List list, int from) {
            return kotlin.collections.CollectionsKt.drop(list, from);
        }

        public static Object firstOrNull(Iterable list) {
            return kotlin.collections.CollectionsKt.firstOrNull(list);
        }

        public static List reversed(Iterable iterable) {
            return kotlin.collections.CollectionsKt.reversed(iterable);
        }

        public static ArrayList plus(Collection first, Iterable second) {
            return (ArrayList) kotlin.collections.CollectionsKt.plus(first, second);
        }

        public static Object last(Iterable list) {
            return kotlin.collections.CollectionsKt.last(list);
        }

        public static Object getOrNull(int index, List list) {
            return kotlin.collections.CollectionsKt.getOrNull(list, index);
        }

        public static List toList(Iterable iterable) {
            return kotlin.collections.CollectionsKt.toList(iterable);
        }

        public static List take(Iterable iterable, int count) {
            return kotlin.collections.CollectionsKt.take(iterable, count);
        }

        public static kotlin.sequences.Sequence asSequence(Iterable iterable) {
            return kotlin.collections.CollectionsKt.asSequence(iterable);
        }

        public static Object first(Iterable list) {
            return kotlin.collections.CollectionsKt.first(list);
        }
    }

    public static final class Lists {
        public static Object firstOrNull(Iterable list) {
            return kotlin.collections.CollectionsKt.firstOrNull(list);
        }
    }

    public static final class MapOps {
        public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
            return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
        }

        public static int sizeOrDefault(Iterable iterable, int defaultSize) {
            return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
        }
    }

    public static final class Capacity {
        public static Map copy(Map map) {
            return kotlin.collections.MapsKt.toMutableMap(map);
        }

        public static int mapCapacity(int expectedSize) {
            return kotlin.collections.MapsKt.mapCapacity(expectedSize);
        }
    }

    public static final class Overflow {
        public static kotlin.ranges.IntRange indicesOf(Collection collection) {
            return kotlin.collections.CollectionsKt.getIndices(collection);
        }
    }

    public static final class EmptyList {
        public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
        public static final List instance = INSTANCE;
    }

    public static final class EmptyMap extends AbstractMap {
        public static final EmptyMap instance = new EmptyMap();

        private EmptyMap() {
        }

        @Override
        public Set entrySet() {
            return Collections.emptySet();
        }
    }
}
