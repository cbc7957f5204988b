// Stands for kotlin.collections.EmptySet (R8 name O1.C_2; d = INSTANCE), answering through the stdlib's EmptySet.
package O1;

import java.util.Iterator;
import kotlin.collections.EmptySet;

/**
 * Deserializing makes a new object, unlike the stdlib's EmptySet, which resolves back to its one
 * instance.
 */
public final class C_2 extends java.util.AbstractSet implements java.io.Serializable {
    public static final C_2 d = new C_2();

    private C_2() {}

    @Override
    public Iterator iterator() { return EmptySet.INSTANCE.iterator(); }

    @Override
    public int size() { return EmptySet.INSTANCE.size(); }
}
