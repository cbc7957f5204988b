/*
 * Gives an Integer sort key for a (T9CandidateEvidence, score) pair by comparing the evidence text
 * against the given top code points; ChunkOverlapComparator orders candidates with it.
 */
package app.pinyin;

import java.util.Set;
import kotlin.Pair;

/**
 * Key of a scored candidate (evidence, score) after a long top candidate: promoted chunk texts
 * keep the front (Integer.MAX_VALUE), others count the leading characters they share with it.
 */
public final class ChunkOverlap implements Y1.l_2 {
    public final int[] topCodePoints;
    public final Set promotedTexts;
    public final String topText;
    public final int kind;

    public ChunkOverlap(int[] topCodePoints, Set promotedTexts, String topText, int kind) {
        this.topCodePoints = topCodePoints;
        this.promotedTexts = promotedTexts;
        this.topText = topText;
        this.kind = kind;
    }

    @Override
    public Object e(Object scored) {
        String text = ((T9CandidateEvidence) ((Pair) scored).getFirst()).text;
        if (promotedTexts.contains(text)) {
            return Integer.MAX_VALUE;
        }
        // Code points rather than chars, so a surrogate-pair character matches as one unit. With
        // top text 你好吗, 你好 gets 2, 你们 gets 1 and 好 gets 0.
        int[] codePoints = text.codePoints().toArray();
        int shared = 0;
        while (shared < codePoints.length && shared < topCodePoints.length && codePoints[shared] == topCodePoints[shared]) {
            shared++;
        }
        return shared;
    }
}
