// Stands for shaded Guava RegularImmutableList (array-backed ImmutableList).
package app.engine;

/**
 * Views the first count slots of the given array as the list; the array is stored, not copied.
 */
public final class LanguageTags extends ImmutableList {
    public static final LanguageTags EMPTY = new LanguageTags(0, new Object[0]);
    public final int count;
    public final Object[] array;

    public LanguageTags(int count, Object[] array) {
        this.count = count;
        this.array = array;
    }

    @Override
    public int fullSize() {
        return count;
    }

    @Override
    public int backingOffset() {
        return 0;
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, count);
        return new SubListView(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, count);
        return array[index];
    }

    @Override
    public int size() {
        return count;
    }
}
