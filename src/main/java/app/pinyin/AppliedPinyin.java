/*
 * Records how far a pinyin spelling has been converted: the spelling holds syllables separated by
 * apostrophes, characters maps Integer syllable positions to chosen entries, and confirmed is an
 * int that only takes part in equality and display here. findFirstUnconfirmedIndex walks the
 * positions derived from the split spelling and stops at the first one with no map key.
 * toJoinedPinyin builds on that search and returns null until it finds no gap.
 */
package app.pinyin;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class AppliedPinyin {
    public final LinkedHashMap characters;
    public final int confirmed;
    public final String pinyin;

    public AppliedPinyin(int i, String str, LinkedHashMap linkedHashMap) {
        this.pinyin = str;
        this.characters = linkedHashMap;
        this.confirmed = i;
    }

    // First syllable index that has no selected character yet
    public final Integer findFirstUnconfirmedIndex() {
        char[] cArr = {'\''};
        // The split is on apostrophe only, case-sensitive and with no limit. Each value the
        // iterator yields is read as an int position and skipped when characters already has it as
        // a key.
        Iterator it = O1.s_2.d(kotlin.text.StringsKt.split(this.pinyin, cArr, false, 0)).iterator();
        while (true) {
            c2.e_2 progressionIterator = (c2.e_2) it;
            Object obj;
            if (progressionIterator.f) {
                obj = progressionIterator.next();
                Integer index = ((Number) obj).intValue();
                if (this.characters.containsKey(index)) {
                    continue;
                }
            } else {
                // Running out of positions means every one has a key, so null is returned.
                obj = null;
            }
            return (Integer) obj;
        }
    }

    public final String toJoinedPinyin() {
        // The gap check runs first, so the split and mapping below happen only when every position
        // has a key; a partial selection yields null, not a partly joined string.
        if (findFirstUnconfirmedIndex() != null) {
            return null;
        }
        return O1.r_2.F(O1.s_2.d(kotlin.text.StringsKt.split(this.pinyin, new char[]{'\''}, false, 0)), "", null, null, new O1.Mapper(11, this), 30);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppliedPinyin)) {
            return false;
        }
        AppliedPinyin appliedPinyin = (AppliedPinyin) obj;
        return this.pinyin.equals(appliedPinyin.pinyin) && this.characters.equals(appliedPinyin.characters) && this.confirmed == appliedPinyin.confirmed;
    }

    public final int hashCode() {
        return Integer.hashCode(this.confirmed) + ((this.characters.hashCode() + (this.pinyin.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Applied(pinyin=");
        sb.append(this.pinyin);
        sb.append(", characters=");
        sb.append(this.characters);
        sb.append(", confirmed=");
        return C1.c_2.m(sb, this.confirmed, ')');
    }
}
