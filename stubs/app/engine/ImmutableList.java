// Stands for shaded Guava ImmutableList: the members SubListView and IndexedListIterator use.
package app.engine;

public abstract class ImmutableList {
    public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(LanguageTags.EMPTY, 0);

    public abstract int fullSize();

    public abstract int backingOffset();

    public abstract Object[] internalArray();

    public abstract ImmutableList subList(int fromIndex, int toIndex);

    public abstract Object get(int index);

    public abstract int size();
}
