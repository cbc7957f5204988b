// Stands for kotlin.collections.EmptyMap (kotlin-stdlib).
package app.collections;

public final class EmptyMap {
    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
    /**
     * An alias of INSTANCE.
     */
    public static final java.util.Map EMPTY = INSTANCE;
}
