/*
 * Immutable pair of an int voiceOffset and non-null text, with a helper that copies an insertion
 * under new text and equality over both fields.
 */
package app.pinyin;

public final class VoiceInsertion {
    public final int voiceOffset;
    public final String text;

    public VoiceInsertion(int i, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "text");
        this.voiceOffset = i;
        this.text = str;
    }

    /**
     * Returns a new instance with the same voiceOffset and the given text; the argument itself is
     * left unchanged because its fields are final.
     */
    public static VoiceInsertion withText(VoiceInsertion voiceInsertion, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "text");
        return new VoiceInsertion(voiceInsertion.voiceOffset, str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceInsertion)) {
            return false;
        }
        VoiceInsertion voiceInsertion = (VoiceInsertion) obj;
        if (this.voiceOffset != voiceInsertion.voiceOffset) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, voiceInsertion.text);
    }

    @Override
    public final int hashCode() {
        // Hashes both fields in the same order equals compares them; text is never null because
        // the constructor checks it.
        return (Integer.hashCode(this.voiceOffset) * 31) + this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "RealtimeVoiceManualInsertion(voiceOffset=" + this.voiceOffset + ", text=" + this.text + ')';
    }
}
