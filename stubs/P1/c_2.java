// Stands for kotlin.collections.builders.ListBuilder (R8 name P1.c_2), holding the stdlib's builder.
package P1;

import java.util.AbstractList;
import java.util.List;

public final class c_2 extends AbstractList {
    public final List list;

    public c_2(List list) { this.list = list; }

    @Override
    public Object get(int index) { return list.get(index); }

    @Override
    public int size() { return list.size(); }

    @Override
    public void add(int index, Object element) { list.add(index, element); }

    @Override
    public Object set(int index, Object element) { return list.set(index, element); }

    @Override
    public Object remove(int index) { return list.remove(index); }
}
