// Stands for kotlin.ranges.IntProgressionIterator (kotlin-stdlib), as Ranges.IntIterator does.
package app.ranges;

public class IndexIterator extends Ranges.IntIterator {
    public IndexIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
