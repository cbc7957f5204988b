/*
 * Immutable record of an expanded T9 grid: the request, its item list, option map, optional
 * primary text and set of custom phrases, with value equality across all five.
 */
package app.pinyin;

import app.hash.HashUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandedGridSnapshot {
    public final T9ExpandedGridRequest request;
    public final List items;
    public final LinkedHashMap options;
    public final String primary;
    public final HashSet customPhrases;

    /**
     * Nothing is checked here. Only primary may be null, because equals and hashCode dereference
     * the other four fields directly, so callers must pass those non-null.
     */
    public ExpandedGridSnapshot(T9ExpandedGridRequest request, List items, LinkedHashMap options, String primary, HashSet customPhrases) {
        this.request = request;
        this.items = items;
        this.options = options;
        this.primary = primary;
        this.customPhrases = customPhrases;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ExpandedGridSnapshot) && this.request.equals(((ExpandedGridSnapshot) obj).request) && this.items.equals(((ExpandedGridSnapshot) obj).items) && this.options.equals(((ExpandedGridSnapshot) obj).options) && Intrinsics.areEqual(this.primary, ((ExpandedGridSnapshot) obj).primary) && this.customPhrases.equals(((ExpandedGridSnapshot) obj).customPhrases);
        }
        return true;
    }

    public final int hashCode() {
        int hash = HashUtils.combineList(this.items, this.request.hashCode() * 31, 31) + this.options.hashCode();
        String primary = this.primary;
        // A null primary adds 0, matching the null-tolerant areEqual in equals. The running hash
        // is then multiplied by 31 once more before customPhrases is added.
        int hashCode = ((primary == null ? 0 : primary.hashCode()) + (hash * 31)) * 31;
        return this.customPhrases.hashCode() + hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "T9ExpandedGridSnapshot(request=" + this.request + ", items=" + this.items + ", options=" + this.options + ", primary=" + this.primary + ", customPhrases=" + this.customPhrases + ")";
    }
}
