/*
 * Adapts a PinyinDiffRule to the size-and-compare callback shape of its superclass. The
 * constructor fixes the old list size (minWidth) and the new list size (maxWidth), and the
 * position-pair queries d, e and f pass unchanged to bounds, so the rule alone decides every
 * comparison.
 */
package app.pinyin;

public final class GridSpec extends T.q_2 {
    public final PinyinDiffRule bounds;
    public final int maxWidth;
    public final int minWidth;

    public GridSpec(int i, int i2, PinyinDiffRule pinyinDiffRule) {
        this.minWidth = i;
        this.maxWidth = i2;
        this.bounds = pinyinDiffRule;
    }

    // The diff callback over the first minWidth old and maxWidth new items, asking the rule.
    @Override
    public final int getOldListSize() {
        return minWidth;
    }

    @Override
    public final int getNewListSize() {
        return maxWidth;
    }

    @Override
    public final boolean d(int oldPosition, int newPosition) {
        return bounds.d(oldPosition, newPosition);
    }

    @Override
    public final boolean e(int oldPosition, int newPosition) {
        return bounds.e(oldPosition, newPosition);
    }

    @Override
    public final Object f(int oldPosition, int newPosition) {
        return bounds.f(oldPosition, newPosition);
    }
}
