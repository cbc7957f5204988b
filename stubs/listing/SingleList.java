// Stands for kotlin.collections.CollectionsKt.listOf(element) (kotlin-stdlib).
package listing;

import java.util.List;

public final class SingleList {
    public static List of(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
