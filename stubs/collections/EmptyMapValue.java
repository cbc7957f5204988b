// Stands for kotlin.collections.EmptyMap (kotlin-stdlib), the shared empty map.
package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMapValue {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMapValue() {}
}
