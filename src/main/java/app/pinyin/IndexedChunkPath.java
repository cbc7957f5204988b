/*
 * Immutable value for one scored path: its text, an optional label, how many chunks it holds, a
 * long score and the path's index. equals, hashCode and toString all cover the same five fields,
 * so two paths with identical contents compare equal and hash alike, and either can stand in for
 * the other as a map key or set member.
 */
package app.pinyin;

import format.BuilderUtils;
import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;

public final class IndexedChunkPath {
    public final String text;
    public final String label;
    public final int chunkCount;
    public final long score;
    public final int pathIndex;

    /**
     * Arguments come in a different order from the fields (chunkCount, pathIndex, score, text,
     * label), so callers must pass them positionally in that order; text must be non-null, while
     * label may be null.
     */
    public IndexedChunkPath(int chunkCount, int pathIndex, long score, String text, String label) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.label = label;
        this.chunkCount = chunkCount;
        this.score = score;
        this.pathIndex = pathIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedChunkPath)) {
            return false;
        }
        IndexedChunkPath indexedChunkPath = (IndexedChunkPath) obj;
        if (!Intrinsics.areEqual(this.text, indexedChunkPath.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, indexedChunkPath.label)) {
            return false;
        }
        if (this.chunkCount != indexedChunkPath.chunkCount) {
            return false;
        }
        if (this.score != indexedChunkPath.score) {
            return false;
        }
        if (this.pathIndex != indexedChunkPath.pathIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text seeds the hash times 31, combineString mixes in the possibly null label, then
        // chunkCount and score follow, and pathIndex's hash is added last.
        int combineLong = HashUtils.combineLong(
                this.score,
                HashUtils.combineInt(
                        this.chunkCount,
                        HashUtils.combineString(this.text.hashCode() * 31, 31, this.label),
                        31
                ),
                31
        );
        return Integer.hashCode(this.pathIndex) + combineLong;
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendClose(
                new StringBuilder("IndexedChunkPath(text=").append(this.text)
                        .append(", label=").append(this.label)
                        .append(", chunkCount=").append(this.chunkCount)
                        .append(", score=").append(this.score)
                        .append(", pathIndex="),
                this.pathIndex,
                ')'
        );
    }
}
