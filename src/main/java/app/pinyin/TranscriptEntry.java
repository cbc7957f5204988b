/*
 * Immutable record of one transcript: its id, creation time in milliseconds, output text, mode,
 * title, provider and language, the source text length, an optional audio duration and an optional
 * AI-processed flag. equals and hashCode cover all ten fields, and toString prints every one of
 * them.
 */
package app.pinyin;

public final class TranscriptEntry {
    public final String id;
    public final long createdAtMs;
    public final String output;
    public final String mode;
    public final String title;
    public final String provider;
    public final String language;
    public final int sourceTextChars;
    /**
     * Boxed and nullable: null means no duration is stored, and equals and hashCode treat null as
     * a distinct value.
     */
    public final Long audioDurationMs;
    /**
     * Nullable Boolean, so an entry can hold true, false or no value at all.
     */
    public final Boolean aiProcessed;

    /**
     * Unlike output, mode, title and language, id and provider are not passed to Intrinsics.checkNotNullParameter here.
     */
    public TranscriptEntry(String id, long j, String output, String mode, String title, String provider, String language, int i, Long l, Boolean aiProcessed) {
        // Rejects a null output, mode, title or language before any field is set, so a failed call
        // builds nothing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(output, "output");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "language");
        this.id = id;
        this.createdAtMs = j;
        this.output = output;
        this.mode = mode;
        this.title = title;
        this.provider = provider;
        this.language = language;
        this.sourceTextChars = i;
        this.audioDurationMs = l;
        this.aiProcessed = aiProcessed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscriptEntry)) {
            return false;
        }
        TranscriptEntry transcriptEntry = (TranscriptEntry) obj;
        // Reference fields go through Intrinsics.areEqual, which counts two nulls as equal; the
        // primitive fields use ==.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, transcriptEntry.id)) {
            return false;
        }
        if (this.createdAtMs != transcriptEntry.createdAtMs) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.output, transcriptEntry.output)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mode, transcriptEntry.mode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, transcriptEntry.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.provider, transcriptEntry.provider)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.language, transcriptEntry.language)) {
            return false;
        }
        if (this.sourceTextChars != transcriptEntry.sourceTextChars) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.audioDurationMs, transcriptEntry.audioDurationMs)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.aiProcessed, transcriptEntry.aiProcessed);
    }

    @Override
    public final int hashCode() {
        // id and provider are dereferenced directly here, so hashCode requires both to be
        // non-null, even though the constructor does not check them.
        int iHashCode = this.id.hashCode();
        int iHashCode2 = ((iHashCode * 31) + Long.hashCode(this.createdAtMs)) * 31;
        int iHashCode3 = (((((((((iHashCode2 + this.output.hashCode()) * 31) + this.mode.hashCode()) * 31) + this.title.hashCode()) * 31) + this.provider.hashCode()) * 31) + this.language.hashCode()) * 31;
        Long l = this.audioDurationMs;
        // A null audioDurationMs or aiProcessed adds 0, which keeps hashing consistent with equals
        // for missing values.
        int iHashCode4 = (((iHashCode3 + Integer.hashCode(this.sourceTextChars)) * 31) + (l == null ? 0 : l.hashCode())) * 31;
        Boolean bool = this.aiProcessed;
        return iHashCode4 + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Includes every field, so the full output and title text appear in any log that prints an
        // entry.
        return "Entry(id=" + this.id + ", createdAtMs=" + this.createdAtMs + ", output=" + this.output + ", mode=" + this.mode + ", title=" + this.title + ", provider=" + this.provider + ", language=" + this.language + ", sourceTextChars=" + this.sourceTextChars + ", audioDurationMs=" + this.audioDurationMs + ", aiProcessed=" + this.aiProcessed + ")";
    }
}
