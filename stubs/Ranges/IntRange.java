// Stands for kotlin.ranges.IntRange (kotlin-stdlib); the recovered code reads its iterator's fields directly.
package Ranges;

public class IntRange extends IntProgression {
    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
