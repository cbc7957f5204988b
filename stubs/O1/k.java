// Stands for kotlin.collections.AbstractMap (R8 name O1.k; a = entries, b = size).
package O1;

import java.util.Set;

public abstract class k extends kotlin.collections.AbstractMap {
    public abstract Set a();

    public abstract int b();

    @Override
    public Set getEntries() { return a(); }

    @Override
    public int getSize() { return b(); }
}
