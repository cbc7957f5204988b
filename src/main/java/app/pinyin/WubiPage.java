/*
 * Value type that holds one page of candidates as a list together with an int nextOffset. equals
 * compares the list by content and then the offset, and hashCode mixes the same two fields.
 */
package app.pinyin;

import java.util.ArrayList;

public final class WubiPage {
    public final ArrayList candidates;

    @Override // java.lang.Object
    public final String toString() {
        return strings.StringBuilderHelper.finishWith(new StringBuilder("WubiPage(candidates=").append(this.candidates).append(", nextOffset="), this.nextOffset, ')');
    }

    public final int nextOffset;

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.nextOffset) + (this.candidates.hashCode() * 31);
    }

    public WubiPage(ArrayList arrayList, int i) {
        // The list is kept by reference, not copied, so changing it afterwards also changes this
        // page's equals and hashCode results.
        this.candidates = arrayList;
        this.nextOffset = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WubiPage)) {
            return false;
        }
        WubiPage wubiPage = (WubiPage) obj;
        return this.candidates.equals(wubiPage.candidates) && this.nextOffset == wubiPage.nextOffset;
    }
}
