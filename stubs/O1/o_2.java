// Stands for kotlin.collections.ArrayDeque (R8 name O1.o_2).
package O1;

public final class o_2 implements Iterable {
    private final kotlin.collections.ArrayDeque deque = new kotlin.collections.ArrayDeque();

    public void addLast(Object element) { deque.addLast(element); }

    public Object removeFirst() { return deque.removeFirst(); }

    public boolean isEmpty() { return deque.isEmpty(); }

    public void clear() { deque.clear(); }

    @Override
    public java.util.Iterator iterator() { return deque.iterator(); }
}
