// Stands for kotlin.collections.EmptyList (kotlin-stdlib), the shared empty list.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListValue {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyListValue() {}
}
