/*
 * Snapshot of a pinyin input split into segments, with a focus position, a map of already chosen
 * characters keyed by segment index, and an explicit flag. The constructor derives a text key and
 * two counts from the focus. matchCandidate uses them to decide whether a Han text and its
 * apostrophe-separated reading can fill the segments starting at the focus, returning a
 * CandidateOption or null.
 */
package app.pinyin;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PinyinRequest {
    public final boolean explicit;
    public final int focusIndex;
    public final String input;
    // Key built from every request field
    public final String key;
    public final int remainingSegments;
    public final Map selectedCharacters;
    public final List segments;
    public final int tailLength;

    public PinyinRequest(String str, List list, int i, Map map, boolean z) {
        Intrinsics.checkNotNullParameter(str, "input");
        this.input = str;
        this.segments = list;
        this.focusIndex = i;
        this.selectedCharacters = map;
        this.explicit = z;
        // The selected map is copied into a TreeMap so its entries appear in key order, keeping
        // the key stable whatever the source map's iteration order; that copy needs mutually
        // comparable keys.
        this.key = O1.r_2.F(kotlin.collections.CollectionsKt.listOf(new String[]{str, O1.r_2.F(list, "'", null, null, null, 62), String.valueOf(i), String.valueOf(z), O1.r_2.F(new TreeMap(map).entrySet(), ";", null, null, new LambdaMapper(3), 30)}), "", null, null, null, 62);
        // tailLength totals the lengths of the segments before the focus. Example: segments ni,
        // hao, ma with focus 2 give 2 + 3 = 5 and remainingSegments 3 - 2 = 1. A focus past the
        // end clamps remaining to 0, and a negative focus makes take throw
        // IllegalArgumentException.
        Iterator it = kotlin.collections.CollectionsKt.take(list, i).iterator();
        int i2 = 0;
        while (it.hasNext()) {
            i2 += ((String) it.next()).length();
        }
        this.tailLength = i2;
        int size = this.segments.size() - this.focusIndex;
        this.remainingSegments = size >= 0 ? size : 0;
    }

    public final int getFocusIndex() {
        return this.focusIndex;
    }

    public final int getRemainingSegments() {
        return this.remainingSegments;
    }

    public final List getSegments() {
        return this.segments;
    }

    public final int getTailLength() {
        return this.tailLength;
    }

    public final CandidateOption matchCandidate(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(str2, "reading");
        List list = this.segments;
        int size = list.size();
        int i = this.focusIndex;
        if (i >= 0 && i < size && !this.selectedCharacters.containsKey(Integer.valueOf(i))) {
            List readings = StringsKt.split(str2, new char[]{'\''}, false, 0);
            // The reading must have at least one syllable and no more than the segments left from
            // the focus, which also keeps focus + offset inside the list in the loop below.
            if (!readings.isEmpty() && readings.size() <= this.remainingSegments) {
                if (!readings.isEmpty()) {
                    Iterator it = readings.iterator();
                    while (it.hasNext()) {
                        String reading = (String) it.next();
                        if (!PinyinInitials.isInitial(reading)) {
                            return null;
                        }
                    }
                }
                int i2 = 0;
                // Counts code points rather than chars, so a Han character outside the BMP counts
                // once; any non-HAN code point rejects the candidate.
                for (int i3 = 0; i3 < str.length(); i3 += Character.charCount(str.codePointAt(i3))) {
                    if (Character.UnicodeScript.of(str.codePointAt(i3)) != Character.UnicodeScript.HAN) {
                        return null;
                    }
                    i2++;
                }
                if (i2 != readings.size() || i2 == 0) {
                    return null;
                }
                int size2 = readings.size();
                for (int i4 = 0; i4 < size2; i4++) {
                    int i5 = i + i4;
                    if (this.selectedCharacters.containsKey(Integer.valueOf(i5))) {
                        return null;
                    }
                    String str3 = (String) list.get(i5);
                    // A reading syllable fits its segment when it equals the segment, or when the
                    // segment is one letter from the consonant list and the syllable starts with
                    // that letter. Example: segments ni, h with focus 0 and reading ni'hao match,
                    // since hao starts with h.
                    if (!Intrinsics.areEqual(readings.get(i4), str3) && (str3.length() != 1 || !StringsKt.contains("bpmfdtnlgkhjqxzcsrwy", str3.charAt(0), false) || !StringsKt.startsWith((String) readings.get(i4), str3, false))) {
                        return null;
                    }
                }
                Iterator it2 = list.subList(i, readings.size() + i).iterator();
                int i6 = 0;
                while (it2.hasNext()) {
                    i6 += ((String) it2.next()).length();
                }
                // Continuing that example, the option receives 2 syllables, tailLength 0 and 0 + 2
                // + 1 = 3, the input length up to the end of the matched segments.
                return new CandidateOption(readings.size(), this.tailLength, i6 + this.tailLength, str, str2);
            }
            return null;
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinyinRequest)) {
            return false;
        }
        PinyinRequest pinyinRequest = (PinyinRequest) obj;
        // key, tailLength and remainingSegments are left out because they derive from the compared
        // fields.
        return Intrinsics.areEqual(this.input, pinyinRequest.input) && this.segments.equals(pinyinRequest.segments) && this.focusIndex == pinyinRequest.focusIndex && this.selectedCharacters.equals(pinyinRequest.selectedCharacters) && this.explicit == pinyinRequest.explicit;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.explicit) + q.a_2.g(q.a_2.a(q.a_2.f(this.segments, this.input.hashCode() * 31, 31), this.focusIndex, 31), this.selectedCharacters, 31);
    }

    public final String toString() {
        return "Request(input=" + this.input + ", segments=" + this.segments + ", focusIndex=" + this.focusIndex + ", selectedCharacters=" + this.selectedCharacters + ", explicit=" + this.explicit + ")";
    }
}
