/*
 * Immutable record of a paragraph's id, text, creation time in milliseconds, and the storage key
 * it belongs to. equals, hashCode and toString cover all four fields in data-class form, so
 * paragraphs with the same id but different storage keys are distinct. The constructor rejects a
 * null storageKey, while hashCode also calls hashCode on id and text, so those two must be
 * non-null for hashing to work.
 */
package app.pinyin;

public final class Paragraph {
    public final String id;
    public final String text;
    public final long createdAtMs;
    public final String storageKey;

    public Paragraph(String id, String text, long createdAtMs, String storageKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storageKey, "storageKey");
        this.id = id;
        this.text = text;
        this.createdAtMs = createdAtMs;
        this.storageKey = storageKey;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Paragraph)) {
            return false;
        }
        Paragraph paragraph = (Paragraph) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, paragraph.id)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, paragraph.text)) {
            return false;
        }
        if (this.createdAtMs != paragraph.createdAtMs) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.storageKey, paragraph.storageKey);
    }

    public final int hashCode() {
        // Hash is built field by field in declaration order with multiplier 31, matching the
        // fields that equals compares.
        int hashCombine = q.a_2.b(this.id.hashCode() * 31, 31, this.text);
        return this.storageKey.hashCode() + q.a_2.d(this.createdAtMs, hashCombine, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Paragraph(id=");
        sb.append(this.id);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", createdAtMs=");
        sb.append(this.createdAtMs);
        sb.append(", storageKey=");
        return q.a_2.l(sb, this.storageKey, ')');
    }
}
