/*
 * Value pairing a prefix candidate entry with the index where it starts and the label typed for
 * it. It is compared and hashed on all three fields.
 */
package app.pinyin;

import app.runtime.ParamCheck;
import app.util.HashUtils;

public final class IncompleteWordEntryProposal {
    public final int startIndex;
    public final T9PrefixCandidate entry;
    public final String typedLabel;

    /**
     * Only entry is null-checked; typedLabel may be null.
     */
    public IncompleteWordEntryProposal(int startIndex, T9PrefixCandidate entry, String typedLabel) {
        ParamCheck.checkNotNullParameter(entry, "entry");
        this.startIndex = startIndex;
        this.entry = entry;
        this.typedLabel = typedLabel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IncompleteWordEntryProposal)) {
            return false;
        }
        IncompleteWordEntryProposal incompleteWordEntryProposal = (IncompleteWordEntryProposal) other;
        // The int index is compared before the entry and label objects.
        if (this.startIndex != incompleteWordEntryProposal.startIndex) {
            return false;
        }
        if (!ParamCheck.areEqual(this.entry, incompleteWordEntryProposal.entry)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.typedLabel, incompleteWordEntryProposal.typedLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With startIndex 2 and an entry hash of 10, the steps are 2 × 31 = 62, then (10 + 62) ×
        // 31 = 2232, and a null label leaves the result at 2232.
        int startHash = Integer.hashCode(this.startIndex) * 31;
        int entryHash = (this.entry.hashCode() + startHash) * 31;
        // A null typedLabel contributes zero to the hash.
        return (this.typedLabel == null ? 0 : this.typedLabel.hashCode()) + entryHash;
    }

    @Override
    public final String toString() {
        // typedLabel, possibly null, is passed as is to appendAndClose together with the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder("IncompleteWordEntryProposal(startIndex=");
        sb.append(this.startIndex);
        sb.append(", entry=");
        sb.append(this.entry);
        sb.append(", typedLabel=");
        return HashUtils.appendAndClose(sb, this.typedLabel, ')');
    }
}
