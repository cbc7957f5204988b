// Stands for kotlin.collections.CollectionsKt (MutableCollections part; R8 name O1.x_2).
package O1;

public final class x_2 {
    private x_2() {}

    public static boolean n(java.util.Collection target, Iterable elements) { return kotlin.collections.CollectionsKt.addAll(target, elements); }
}
