/*
 * Boolean predicate over candidates, chosen by kind. Kind 0 takes a candidate string, and every
 * other kind takes a SupplementalLexiconEntry. Both branches test their argument against the
 * stored candidate string and the excluded list, which the entry branch reads as a list of
 * prefixes.
 */
package app.pinyin;

import functions.Transformer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Iterator;
import java.util.List;

/** Candidate selector predicate. */
public final class CandidateFilter4 implements Transformer {
    public final int kind;
    public final String candidate;
    public final List excluded;

    public CandidateFilter4(int kind, String candidate, List textSet) {
        this.kind = kind;
        this.candidate = candidate;
        this.excluded = textSet;
    }

    @Override
    public final Object transform(Object rawArg) {
        switch (this.kind) {
            // True only when the string differs from the stored candidate and appears in the
            // excluded list, so the stored candidate itself is always rejected even if it is
            // listed.
            case 0: {
                String candidate2 = (String) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(candidate2, "candidate");
                if (!candidate2.equals(candidate)) {
                    return this.excluded.contains(candidate2);
                } else {
                    return false;
                }
            }
            default: {
                SupplementalLexiconEntry entry = (SupplementalLexiconEntry) rawArg;
                Intrinsics.checkNotNullParameter(entry, "entry");
                List keys = entry.keys;
                // An entry without keys never matches.
                if (keys.isEmpty()) {
                    return false;
                }
                Iterator it = keys.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    String normalizeKey = PinyinLexicon.normalizeKey(str);
                    // A key matches if its normalized form is non-blank and starts with the stored
                    // candidate. Otherwise its raw form is checked against every excluded prefix,
                    // so with excluded ["ni"] a raw key "nihao" matches whatever the normalized
                    // check gave.
                    if (StringsKt.isBlank(normalizeKey) || !StringsKt.startsWith(normalizeKey, candidate, false)) {
                        List excludedList = excluded;
                        if (!excludedList.isEmpty()) {
                            Iterator other = excludedList.iterator();
                            while (other.hasNext()) {
                                if (StringsKt.startsWith(str, (String) other.next(), false)) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
