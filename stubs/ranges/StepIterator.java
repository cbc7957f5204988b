// Stands for kotlin.ranges.IntProgressionIterator (kotlin-stdlib); fields read directly by the recovered code.
package ranges;

public class StepIterator extends IntProgressionIterator {
    public StepIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
