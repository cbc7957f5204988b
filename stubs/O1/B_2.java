// Stands for kotlin.collections.EmptyMap (R8 name O1.B_2; d = INSTANCE), answering through the stdlib's emptyMap().
package O1;

import java.util.Set;

/**
 * Deserializing makes a new object, unlike the stdlib's EmptyMap, which resolves back to its one
 * instance.
 */
public final class B_2 extends java.util.AbstractMap implements java.io.Serializable {
    public static final B_2 d = new B_2();

    private B_2() {}

    @Override
    public Set entrySet() { return kotlin.collections.MapsKt.emptyMap().entrySet(); }
}
