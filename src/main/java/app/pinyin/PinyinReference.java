package app.pinyin;

public final class PinyinReference extends Z1.k {
    public static final PinyinReference INSTANCE = new PinyinReference(
        CompanionRank.class, "pinyin", "getPinyin()Ljava/lang/String;", 0
    );

    public PinyinReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object h(Object receiver) {
        return ((CompanionRank)receiver).pinyin;
    }
}
