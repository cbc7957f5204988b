package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Predicate chosen by mode. Modes 0 to 2 test whether a prefix candidate's text, a candidate
 * string or an indexed value is in allowed. Mode 3 vets a syllable replacement. Any other mode
 * appends the completion to allowed and passes the list, with "'" as the separator, to
 * joinToString.
 */
public final class CandidateFilter3 implements Function1 {
    public final int mode;
    public final List allowed;

    public CandidateFilter3(int mode, List allowed) {
        this.mode = mode;
        this.allowed = allowed;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate, "entry");
                return this.allowed.contains(t9PrefixCandidate.text);
            }
            case 1: {
                String candidate = (String) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(candidate, "candidate");
                return this.allowed.contains(candidate);
            }
            case 2: {
                IndexedValue indexedValue = (IndexedValue) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(indexedValue, "indexed");
                return this.allowed.contains(indexedValue.getValue());
            }
            case 3: {
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "replacement");
                // An empty replacement, or one equal to allowed, would change nothing, so it is
                // rejected.
                if (list.isEmpty() || list.equals(this.allowed)) {
                    return false;
                }
                if (list.isEmpty()) {
                    return true;
                }
                // Accept the replacement only when every syllable is valid pinyin.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    if (!PinyinLexicon.isValidPinyin((String) it.next())) {
                        return false;
                    }
                }
                return true;
            }
            default: {
                String completion = (String) obj;
                Intrinsics.checkNotNullParameter(completion, "completion");
                return CollectionsKt.joinToString(CollectionsKt.plus(this.allowed, completion), "'", "", "", -1, "...", null);
            }
        }
    }
}
