// Stands for kotlin.ranges.IntProgressionIterator (kotlin-stdlib), as Ranges.IntIterator does.
package ranges;

public class IntProgressionIterator extends Ranges.IntIterator {
    public IntProgressionIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
