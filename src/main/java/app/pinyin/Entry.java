/*
 * Immutable record of one candidate chosen for an input under a schema, carrying its label,
 * selection and dismissal counts, last selection time and order. copy rebuilds an entry with new
 * counters while keeping schemaId, input and candidate from the source, and toCandidateRecord
 * projects an entry into a CandidateRecord.
 */
package app.pinyin;

import checks.ParamCheck;
import hashing.HashUtils;
import text.TextFormat;

public final class Entry {
    public final String input;
    public final int order;
    public final int selectionCount;
    public final String pinyinLabel;
    public final String candidate;
    public final String schemaId;
    public final long lastSelectedAt;
    public final int dismissCount;

    /**
     * Parameter order differs from field order, with lastSelectedAt placed before order. Only
     * schemaId and candidate are null-checked, so input and pinyinLabel may be null here.
     */
    public Entry(String schemaId, String input, String candidate, String pinyinLabel, int selectionCount,
          int dismissCount, long lastSelectedAt, int order) {
        ParamCheck.checkNotNullParameter(schemaId, "schemaId");
        ParamCheck.checkNotNullParameter(candidate, "candidate");
        this.schemaId = schemaId;
        this.input = input;
        this.candidate = candidate;
        this.pinyinLabel = pinyinLabel;
        this.selectionCount = selectionCount;
        this.dismissCount = dismissCount;
        this.lastSelectedAt = lastSelectedAt;
        this.order = order;
    }

    /**
     * Only bit 0x40 of mask is read, so other bits change nothing. schemaId, input and candidate
     * always come from entry, and every other field comes from the parameters. Unlike the
     * constructor, copy rejects a null pinyinLabel. Example: with mask 64 and lastSelectedAt 500,
     * the copy keeps entry's own time; with mask 0 it takes 500.
     */
    public static Entry copy(Entry entry, String pinyinLabel, int selectionCount, int dismissCount,
                      long lastSelectedAt, int order, int mask) {
        String input = entry.input;
        // Bit 0x40 of the mask keeps the entry's own lastSelectedAt.
        if ((mask & 64) != 0) {
            lastSelectedAt = entry.lastSelectedAt;
        }
        String schemaId = entry.schemaId;
        ParamCheck.checkNotNullParameter(schemaId, "schemaId");
        String candidate = entry.candidate;
        ParamCheck.checkNotNullParameter(candidate, "candidate");
        ParamCheck.checkNotNullParameter(pinyinLabel, "pinyinLabel");
        return new Entry(schemaId, input, candidate, pinyinLabel,
                selectionCount, dismissCount, lastSelectedAt, order);
    }

    /**
     * score is selectionCount minus dismissCount, so 5 and 2 give 3; schemaId, input and
     * lastSelectedAt do not carry over.
     */
    public final CandidateRecord toCandidateRecord() {
        return new CandidateRecord(this.candidate, this.pinyinLabel,
                this.selectionCount - this.dismissCount, this.order,
                this.selectionCount, this.dismissCount);
    }

    /**
     * All eight fields must match, so two entries that differ only in lastSelectedAt are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Entry)) {
            return false;
        }
        Entry entry = (Entry) other;
        if (!ParamCheck.areEqual(this.schemaId, entry.schemaId)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.input, entry.input)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.candidate, entry.candidate)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.pinyinLabel, entry.pinyinLabel)) {
            return false;
        }
        if (this.selectionCount != entry.selectionCount) {
            return false;
        }
        if (this.dismissCount != entry.dismissCount) {
            return false;
        }
        if (this.lastSelectedAt != entry.lastSelectedAt) {
            return false;
        }
        return this.order == entry.order;
    }

    @Override
    public int hashCode() {
        // schemaId is dereferenced directly, which depends on the constructor's null check; the
        // remaining fields are folded in the same order equals checks them.
        int hash = HashUtils.combineString(this.schemaId.hashCode() * 31, 31, this.input);
        hash = HashUtils.combineString(hash, 31, this.candidate);
        hash = HashUtils.combineString(hash, 31, this.pinyinLabel);
        hash = HashUtils.combine(this.selectionCount, hash, 31);
        hash = HashUtils.combine(this.dismissCount, hash, 31);
        hash = HashUtils.combineLong(this.lastSelectedAt, hash, 31);
        return Integer.hashCode(this.order) + hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Entry(schemaId=").append(this.schemaId);
        builder.append(", input=").append(this.input);
        builder.append(", candidate=").append(this.candidate);
        builder.append(", pinyinLabel=").append(this.pinyinLabel);
        builder.append(", selectionCount=").append(this.selectionCount);
        builder.append(", dismissCount=").append(this.dismissCount);
        builder.append(", lastSelectedAt=").append(this.lastSelectedAt);
        builder.append(", order=");
        return TextFormat.finish(builder, this.order, ')');
    }
}
