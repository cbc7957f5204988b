/*
 * Turns a string into a code by looking up each code point in a map from code point to code
 * string. The per-character codes are then trimmed and joined according to how many characters
 * there are. If any character has no mapping, the result is empty.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import kotlin.text.StringsKt;

public final class T9TextConverter {
    public final HashMap mapping;

    public T9TextConverter(HashMap mapping) {
        this.mapping = mapping;
    }

    public final String mapText(String text) {
        Checks.ParamCheck.checkNotNullParameter(text, "text");
        ArrayList codePoints = new ArrayList();
        int i = 0;
        // Walks by code points, so a surrogate pair is looked up as one character.
        while (i < text.length()) {
            int codePointAt = Character.codePointAt(text, i);
            codePoints.add(Integer.valueOf(codePointAt));
            i += Character.charCount(codePointAt);
        }
        // Empty input returns an empty string without consulting the map.
        if (codePoints.isEmpty()) {
            return "";
        }
        ArrayList mapped = new ArrayList(CollectionOps.MapOps.collectionSizeOrDefault(codePoints, 10));
        Iterator it = codePoints.iterator();
        while (it.hasNext()) {
            String code = (String) mapping.get(Integer.valueOf(((Number) it.next()).intValue()));
            mapped.add(code != null ? code : "");
        }
        // A single unmapped character makes the whole result empty
        if (!mapped.isEmpty()) {
            Iterator mappedIt = mapped.iterator();
            while (mappedIt.hasNext()) {
                if (((String) mappedIt.next()).length() == 0) {
                    return "";
                }
            }
        }
        // How much of each character's code is used depends on the character count
        switch (mapped.size()) {
            case 1:
                return (String) mapped.get(0);
            case 2:
                // With codes wqvb and dmrr, two characters give wqdm.
                return StringsKt.take((String) mapped.get(0), 2).concat(StringsKt.take((String) mapped.get(1), 2));
            case 3:
                // Three characters take one letter from each of the first two codes and two from
                // the third.
                return StringsKt.take((String) mapped.get(0), 1) + StringsKt.take((String) mapped.get(1), 1) + StringsKt.take((String) mapped.get(2), 2);
            default:
                // Four or more characters use the first letter of the first three codes and of the
                // last code, so any characters in between do not affect the result.
                return StringsKt.take((String) mapped.get(0), 1) + StringsKt.take((String) mapped.get(1), 1) + StringsKt.take((String) mapped.get(2), 1) + StringsKt.take((String) CollectionOps.ListOps.last(mapped), 1);
        }
    }
}
