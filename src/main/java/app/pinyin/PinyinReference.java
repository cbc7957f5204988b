/*
 * A singleton property reference for CompanionRank's pinyin property. get reads the field directly
 * from a receiver that must be a CompanionRank.
 */
package app.pinyin;

public final class PinyinReference extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final PinyinReference INSTANCE = new PinyinReference(
        CompanionRank.class, "pinyin", "getPinyin()Ljava/lang/String;", 0
    );

    public PinyinReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return ((CompanionRank)receiver).pinyin;
    }
}
