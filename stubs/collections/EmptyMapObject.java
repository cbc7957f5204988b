// Stands for kotlin.collections.EmptyMap (kotlin-stdlib).
package collections;

public final class EmptyMapObject {
    public static final java.util.Map EMPTY = kotlin.collections.MapsKt.emptyMap();
}
