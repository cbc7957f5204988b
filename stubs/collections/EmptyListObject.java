// Stands for kotlin.collections.EmptyList (kotlin-stdlib).
package collections;

public final class EmptyListObject {
    public static final java.util.List EMPTY = kotlin.collections.CollectionsKt.emptyList();
}
