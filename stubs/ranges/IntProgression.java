// Stands for kotlin.ranges.IntProgression (kotlin-stdlib); the recovered code reads its iterator's fields directly.
package ranges;

public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = step == 1 ? last : kotlin.internal.ProgressionUtilKt.getProgressionLastElement(first, last, step);
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public StepIterator iterator() {
        return new StepIterator(first, last, step);
    }
}
