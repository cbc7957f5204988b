package app.pinyin;

public final class GridSpec extends T.q_2 {
    public final PinyinDiffRule bounds;
    public final int maxWidth;
    public final int minWidth;

    /**
     * The constructor takes minWidth before maxWidth, then the bounds rule.
     */
    public GridSpec(int i, int i2, PinyinDiffRule pinyinDiffRule) {
        this.minWidth = i;
        this.maxWidth = i2;
        this.bounds = pinyinDiffRule;
    }
}
