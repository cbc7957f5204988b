/*
 * An immutable value that ties a raw digit string to an InputOption and the label shown for them.
 * Equality, hashing and the text form all use these three fields.
 */
package app.pinyin;

public final class T9LeadingDisplayCache {
    public final String label;
    public final InputOption option;
    public final String rawDigits;

    public T9LeadingDisplayCache(String rawDigits, InputOption option, String label) {
        this.rawDigits = rawDigits;
        this.option = option;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof T9LeadingDisplayCache) {
                T9LeadingDisplayCache t9LeadingDisplayCache = (T9LeadingDisplayCache) obj;
                // All three fields go through Intrinsics.areEqual, so option is compared with
                // InputOption's own equals.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rawDigits, t9LeadingDisplayCache.rawDigits) || !kotlin.jvm.internal.Intrinsics.areEqual(this.option, t9LeadingDisplayCache.option) || !kotlin.jvm.internal.Intrinsics.areEqual(this.label, t9LeadingDisplayCache.label)) {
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
        // The hash is computed as (rawDigits*31 + option)*31 + label. For example, field hashes 1,
        // 2 and 3 give (31+2)*31+3 = 1026.
        return this.label.hashCode() + ((this.option.hashCode() + (this.rawDigits.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("T9LeadingDisplayCache(rawDigits=");
        sb.append(this.rawDigits);
        sb.append(", option=");
        sb.append(this.option);
        sb.append(", label=");
        // The helper gets the builder, the label and the closing parenthesis to finish the text.
        return q.a_2.l(sb, this.label, ')');
    }
}
