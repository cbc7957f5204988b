/*
 * Wraps T9Ranker.normalizedPinyin as a one-argument function object, shared through the single
 * NORMALIZED_PINYIN_RANK instance.
 */
package app.pinyin;

public final class NormalizedPinyinRank extends kotlin.jvm.internal.FunctionReferenceImpl implements Y1.l_2 {
    public static final NormalizedPinyinRank NORMALIZED_PINYIN_RANK = new NormalizedPinyinRank(1, kotlin.jvm.internal.Intrinsics.Kotlin.class, "normalizedEvidencePinyin", "rank$normalizedEvidencePinyin(Lcom/minotec/aiinputmethod/T9CandidateEvidence;)Ljava/lang/String;", 0);

    public NormalizedPinyinRank(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object e(Object p) {
        T9CandidateEvidence p0 = (T9CandidateEvidence) p;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return T9Ranker.normalizedPinyin(p0);
    }
}
