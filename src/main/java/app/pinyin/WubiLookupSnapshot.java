/*
 * Immutable state of a Wubi lookup: the typed input and key, an options map, a set of custom
 * phrases, the offset for the next page, whether more results exist and an optional automatic
 * candidate. copy$default builds a changed copy in which only options, nextOffset and hasMore can
 * differ. CandidateLookupTask reads input, key and nextOffset from a snapshot to run its query.
 */
package app.pinyin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class WubiLookupSnapshot {
    public final String input;
    public final String key;
    public final Map options;
    public final Set customPhrases;

    public final int nextOffset;
    public final boolean hasMore;
    /**
     * May be null: the constructor does not check it, and equals and hashCode both handle the null
     * case.
     */
    public final String automaticCandidate;

    /**
     * Only input and key are checked non-null here. hashCode calls into options and customPhrases,
     * so they need to be non-null as well.
     */
    public WubiLookupSnapshot(String input, String key, Map options, Set customPhrases, int nextOffset, boolean hasMore, String automaticCandidate) {
        Checks.ParamCheck.checkNotNullParameter(input, "input");
        Checks.ParamCheck.checkNotNullParameter(key, "key");
        this.input = input;
        this.key = key;
        this.options = options;
        this.customPhrases = customPhrases;
        this.nextOffset = nextOffset;
        this.hasMore = hasMore;
        this.automaticCandidate = automaticCandidate;
    }

    // Copies the snapshot; bit 4 of the mask keeps the old options, bit 16 the old offset
    public static WubiLookupSnapshot copy$default(WubiLookupSnapshot wubiLookupSnapshot, LinkedHashMap map, int offset, boolean hasMore, int mask) {
        String input = wubiLookupSnapshot.input;
        String key = wubiLookupSnapshot.key;
        // Example: mask 16 with a new map gives a copy holding that map and the old offset, while
        // mask 20 keeps both and changes only hasMore.
        Map options = (mask & 4) != 0 ? wubiLookupSnapshot.options : map;
        Set customPhrases = wubiLookupSnapshot.customPhrases;
        int nextOffset = (mask & 16) != 0 ? wubiLookupSnapshot.nextOffset : offset;
        String automaticCandidate = wubiLookupSnapshot.automaticCandidate;
        wubiLookupSnapshot.getClass();
        Checks.ParamCheck.checkNotNullParameter(input, "input");
        Checks.ParamCheck.checkNotNullParameter(key, "key");
        Checks.ParamCheck.checkNotNullParameter(options, "options");
        Checks.ParamCheck.checkNotNullParameter(customPhrases, "customPhrases");
        // hasMore always comes from the argument, while input, key, customPhrases and
        // automaticCandidate always come from the source snapshot.
        return new WubiLookupSnapshot(input, key, options, customPhrases, nextOffset, hasMore, automaticCandidate);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WubiLookupSnapshot)) {
            return false;
        }
        WubiLookupSnapshot wubiLookupSnapshot = (WubiLookupSnapshot) obj;
        if (!Checks.ParamCheck.areEqual(this.input, wubiLookupSnapshot.input) || !Checks.ParamCheck.areEqual(this.key, wubiLookupSnapshot.key) || !Checks.ParamCheck.areEqual(this.options, wubiLookupSnapshot.options) || !Checks.ParamCheck.areEqual(this.customPhrases, wubiLookupSnapshot.customPhrases) || this.nextOffset != wubiLookupSnapshot.nextOffset || this.hasMore != wubiLookupSnapshot.hasMore || !Checks.ParamCheck.areEqual(this.automaticCandidate, wubiLookupSnapshot.automaticCandidate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int combined = util.HashUtils.combine(this.nextOffset, (this.customPhrases.hashCode() + util.HashUtils.combineMap(this.options, util.HashUtils.combineString(this.input.hashCode() * 31, 31, this.key), 31)) * 31, 31);
        // A null automaticCandidate adds 0; the other six fields are folded with multiplier 31
        // before it is added.
        return util.HashUtils.combineBoolean(combined, 31, this.hasMore) + (this.automaticCandidate == null ? 0 : this.automaticCandidate.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sbStringBuilder = new StringBuilder();
        sbStringBuilder.append("WubiLookupSnapshot(input=");
        sbStringBuilder.append(this.input);
        sbStringBuilder.append(", key=");
        sbStringBuilder.append(this.key);
        sbStringBuilder.append(", options=");
        sbStringBuilder.append(this.options);
        sbStringBuilder.append(", customPhrases=");
        sbStringBuilder.append(this.customPhrases);
        sbStringBuilder.append(", nextOffset=");
        sbStringBuilder.append(this.nextOffset);
        sbStringBuilder.append(", hasMore=");
        sbStringBuilder.append(this.hasMore);
        sbStringBuilder.append(", automaticCandidate=");
        return util.HashUtils.closeWith(sbStringBuilder, this.automaticCandidate, ')');
    }
}
