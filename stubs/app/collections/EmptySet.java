// Stands for kotlin.collections.EmptySet (kotlin-stdlib).
package app.collections;

public final class EmptySet {
    public static final java.util.Set INSTANCE = kotlin.collections.SetsKt.emptySet();
}
