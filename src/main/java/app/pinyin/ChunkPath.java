/*
 * An immutable value describing one candidate path: its text, its chunk count, a long score and
 * the character count of its terminal chunk. Equality, hashing and the text form all cover all
 * four fields.
 */
package app.pinyin;

public final class ChunkPath {
    public final int chunkCount;
    public final int terminalChunkCharacterCount;
    public final String text;
    public final long score;

    /**
     * The arguments run text, chunkCount, terminalChunkCharacterCount, score. This differs from
     * the order toString prints them in, so take care when building instances.
     */
    public ChunkPath(String text, int chunkCount, int terminalChunkCharacterCount, long score) {
        this.text = text;
        this.chunkCount = chunkCount;
        this.score = score;
        this.terminalChunkCharacterCount = terminalChunkCharacterCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChunkPath) {
                ChunkPath chunkPath = (ChunkPath) obj;
                // The score is compared as a long, so two paths with the same text and counts but
                // different scores are not equal.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, chunkPath.text) || this.chunkCount != chunkPath.chunkCount || this.score != chunkPath.score || this.terminalChunkCharacterCount != chunkPath.terminalChunkCharacterCount) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines text, chunkCount and score through helpers and then adds the terminal
        // count. These are the same fields equals uses.
        return Integer.hashCode(this.terminalChunkCharacterCount) + q.a_2.d(this.score, q.a_2.a(this.chunkCount, this.text.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The helper gets the builder, the terminal count and the closing parenthesis to finish
        // the text.
        return C1.c_2.m(new StringBuilder("ChunkPath(text=").append(this.text).append(", chunkCount=").append(this.chunkCount)
                .append(", score=").append(this.score).append(", terminalChunkCharacterCount="), this.terminalChunkCharacterCount, ')');
    }
}
