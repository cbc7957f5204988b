// Stands for kotlin.collections.EmptyList (kotlin-stdlib).
package EmptyDefaults;

public final class EmptyList {
    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
