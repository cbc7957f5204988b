/*
 * Computes the last value a stepped progression from start reaches without passing end, taking
 * remainders of each bound separately so no end minus start subtraction can overflow.
 */
package app.engine;

public abstract class ProgressionsKt {
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start >= end) {
                return end;
            }
            // Example: start 0, end 10, step 3 gives endMod 1, startMod 0, diff 1, so the result
            // is 9.
            int endRem = end % step;
            int endMod = endRem < 0 ? endRem + step : endRem;
            int startRem = start % step;
            int diff = (endMod - (startRem < 0 ? startRem + step : startRem)) % step;
            return end - (diff < 0 ? diff + step : diff);
        }
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start <= end) {
            return end;
        }
        int absStep = -step;
        int startRem = start % absStep;
        int startMod = startRem < 0 ? startRem + absStep : startRem;
        int endRem = end % absStep;
        int diff = (startMod - (endRem < 0 ? endRem + absStep : endRem)) % absStep;
        return (diff < 0 ? diff + absStep : diff) + end;
    }
}
