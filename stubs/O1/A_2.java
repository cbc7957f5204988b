// Stands for kotlin.collections.EmptyList (R8 name O1.A_2; d = INSTANCE), answering through the stdlib's EmptyList.
package O1;

import kotlin.collections.EmptyList;

/**
 * Deserializing makes a new object, unlike the stdlib's EmptyList, which resolves back to its one
 * instance.
 */
public final class A_2 extends java.util.AbstractList implements java.util.RandomAccess, java.io.Serializable {
    public static final A_2 d = new A_2();

    private A_2() {}

    @Override
    public Object get(int index) { return EmptyList.INSTANCE.get(index); }

    @Override
    public int size() { return EmptyList.INSTANCE.size(); }
}
