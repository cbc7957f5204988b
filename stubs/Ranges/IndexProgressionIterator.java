// Stands for kotlin.ranges.IntProgressionIterator (kotlin-stdlib), as Ranges.IntIterator does.
package Ranges;

public class IndexProgressionIterator extends Ranges.IntIterator {
    public IndexProgressionIterator(int first, int last, int step) {
        super(first, last, step);
    }

    public int nextIndex() {
        return nextInt();
    }
}
