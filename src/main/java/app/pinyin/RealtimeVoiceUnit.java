/*
 * Holds three int positions as a value: a voice offset, an insertion index and an insertion
 * offset. It is compared and hashed by all three, and -1 serves as the default for any position
 * the constructor mask leaves out.
 */
package app.pinyin;

import hashing.HashUtils;
import strings.BuilderHelpers;

public final class RealtimeVoiceUnit {
    public final int insertionIndex;
    public final int insertionOffset;
    public final int voiceOffset;

    // Each set bit of defaultsMask replaces the matching argument with -1.
    public RealtimeVoiceUnit(int voiceOffset, int insertionIndex, int insertionOffset, int defaultsMask) {
        // With defaultsMask 5 (bits 1 and 4), voiceOffset and insertionOffset become -1 while
        // insertionIndex keeps its argument; a mask of 0 keeps all three, and bits above 4 have no
        // effect.
        voiceOffset = (defaultsMask & 1) != 0 ? -1 : voiceOffset;
        insertionIndex = (defaultsMask & 2) != 0 ? -1 : insertionIndex;
        insertionOffset = (defaultsMask & 4) != 0 ? -1 : insertionOffset;
        this.voiceOffset = voiceOffset;
        this.insertionIndex = insertionIndex;
        this.insertionOffset = insertionOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RealtimeVoiceUnit)) {
            return false;
        }
        RealtimeVoiceUnit realtimeVoiceUnit = (RealtimeVoiceUnit) obj;
        return this.voiceOffset == realtimeVoiceUnit.voiceOffset && this.insertionIndex == realtimeVoiceUnit.insertionIndex && this.insertionOffset == realtimeVoiceUnit.insertionOffset;
    }

    @Override
    public final int hashCode() {
        // Combines voiceOffset, then insertionIndex, through the 31-based mixer and adds the
        // insertionOffset hash, covering the same fields equals compares.
        return Integer.hashCode(this.insertionOffset) + HashUtils.mixInt(this.insertionIndex, Integer.hashCode(this.voiceOffset) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RealtimeVoiceRenderedUnit(voiceOffset=");
        sb.append(this.voiceOffset);
        sb.append(", insertionIndex=");
        sb.append(this.insertionIndex);
        sb.append(", insertionOffset=");
        return BuilderHelpers.appendAndBuild(sb, this.insertionOffset, ')');
    }
}
