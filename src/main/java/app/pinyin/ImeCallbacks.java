/*
 * Implements one Transformer whose apply behaviour is chosen by the kind number given at
 * construction, with each kind wrapping a small call into the input method service. Some kinds are
 * view click handlers that hide the keyboard or reset input, and the others filter or map
 * candidates, pinyin labels, digit prefixes and tails. The caller must pass an argument of the
 * type that the chosen case casts to, or the cast throws ClassCastException. A kind outside 0 to
 * 15 falls through to the word check after the switch.
 */
package app.pinyin;

import android.content.Context;
import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.text.StringsKt;

public final class ImeCallbacks implements Functions.Transformer {
    /**
     * Selects the branch in apply: values 0 to 15 have their own case, and any other value uses
     * the default candidate-word check.
     */
    public final int kind;
    public final AiInputMethodService service;

    public ImeCallbacks(AiInputMethodService aiInputMethodService, int i) {
        this.kind = i;
        this.service = aiInputMethodService;
    }

    @Override
    public final Object apply(Object obj) {
        // Every case returns, so no case falls into the next.
        switch (this.kind) {
            // Cases 0, 3 and 5 are identical: they hide the input view with flag 0 and return
            // Unit, as a click callback expects.
            case 0:
                View it = (View) obj;
                Checks.ParamCheck.checkParameterNotNull(it, "it");
                this.service.requestHideSelf(0);
                return kotlin.Unit.INSTANCE;
            case 1:
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                Checks.ParamCheck.checkParameterNotNull(entry, "entry");
                // The comparison is inclusive, so a candidate whose weight equals the service
                // minimum is kept.
                return entry.weight >= this.service.minWeight;
            case 2:
                View it2 = (View) obj;
                Checks.ParamCheck.checkParameterNotNull(it2, "it");
                AiInputMethodService.resetInputState(this.service);
                return kotlin.Unit.INSTANCE;
            case 3:
                View it3 = (View) obj;
                Checks.ParamCheck.checkParameterNotNull(it3, "it");
                this.service.requestHideSelf(0);
                return kotlin.Unit.INSTANCE;
            case 4:
                String part = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(part, "part");
                // The tokens are grouped into consecutive pairs, and an odd count leaves a final
                // group of one; for example, tokens [a, b, c] give [[a, b], [c]].
                return kotlin.collections.CollectionsKt.chunked(CollectionOps.ListOps.toList(this.service.tokenize(part)), 2);
            case 5:
                View it4 = (View) obj;
                Checks.ParamCheck.checkParameterNotNull(it4, "it");
                this.service.requestHideSelf(0);
                return kotlin.Unit.INSTANCE;
            case 6:
                tuples.Pair it5 = (tuples.Pair) obj;
                Checks.ParamCheck.checkParameterNotNull(it5, "it");
                AiInputMethodService.clearCandidates(this.service);
                // Clearing the service's candidates is a side effect of this mapping, and it runs
                // before the text of the pair's first element is returned.
                return ((T9PrefixCandidate) it5.first).text;
            case 7:
                T9PrefixCandidate candidate = (T9PrefixCandidate) obj;
                Checks.ParamCheck.checkParameterNotNull(candidate, "candidate");
                int i = candidate.completedSyllables;
                // Candidates with fewer than two completed syllables are rejected before the label
                // is split at all.
                if (i < 2) {
                    return false;
                }
                this.service.getClass();
                ArrayList splitSyllables = AiInputMethodService.splitSyllables(candidate.fullLabel);
                // Every syllable of the label must be valid pinyin
                if (!splitSyllables.isEmpty()) {
                    Iterator it6 = splitSyllables.iterator();
                    while (it6.hasNext()) {
                        if (!PinyinLexicon.isValidPinyin((String) it6.next())) {
                            return false;
                        }
                    }
                }
                return AiInputMethodService.matchesSegmentation(i, candidate.text);
            case 8:
                String prefixDigits = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(prefixDigits, "prefixDigits");
                PinyinLexicon pinyinLexicon3 = PinyinLexicon.INSTANCE;
                Context applicationContext = this.service.getApplicationContext();
                Checks.ParamCheck.checkExpressionValueIsNotNull(applicationContext, "getApplicationContext(...)");
                // Looks up lexicon candidates for the digit prefix using the application context
                // and returns them as a list.
                return CollectionOps.ListOps.toList(pinyinLexicon3.findPrefixCandidates(64, applicationContext, prefixDigits));
            case 9:
                IndexedChunkPath indexedChunkPath = (IndexedChunkPath) obj;
                Checks.ParamCheck.checkParameterNotNull(indexedChunkPath, "path");
                return this.service.resolvePath(indexedChunkPath.text);
            case 10:
                String tail = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(tail, "tail");
                this.service.getClass();
                // Cases 10 and 11 are the same check, passing 1 where case 7 passes the
                // candidate's completed-syllable count.
                return AiInputMethodService.matchesSegmentation(1, tail);
            case 11:
                String tail2 = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(tail2, "tail");
                this.service.getClass();
                return AiInputMethodService.matchesSegmentation(1, tail2);
            case 12:
                String tail3 = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(tail3, "tail");
                // An interrupted thread or a blank tail returns false before any word lookup, so a
                // filter running on an interrupted thread stops without further lookups.
                if (Thread.currentThread().isInterrupted() || StringsKt.isBlank(tail3)) {
                    return false;
                }
                this.service.getClass();
                return AiInputMethodService.isValidWord(tail3);
            case 13:
                String label = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(label, "label");
                AiInputMethodService aiInputMethodService2 = this.service;
                aiInputMethodService2.getClass();
                ArrayList splitSyllables2 = AiInputMethodService.splitSyllables(label);
                if (splitSyllables2.isEmpty()) {
                    return false;
                }
                // No syllable may be a known word, and all must be valid pinyin
                Iterator it10 = splitSyllables2.iterator();
                while (it10.hasNext()) {
                    if (aiInputMethodService2.isKnownWord((String) it10.next())) {
                        return false;
                    }
                }
                // The known-word loop runs over all syllables first; pinyin validity is checked
                // only if no syllable is a known word.
                Iterator it11 = splitSyllables2.iterator();
                while (it11.hasNext()) {
                    if (!PinyinLexicon.isValidPinyin((String) it11.next())) {
                        return false;
                    }
                }
                return true;
            case 14:
                String label2 = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(label2, "label");
                AiInputMethodService aiInputMethodService3 = this.service;
                aiInputMethodService3.getClass();
                ArrayList splitSyllables3 = AiInputMethodService.splitSyllables(label2);
                if (splitSyllables3.isEmpty()) {
                    return false;
                }
                // Every syllable must be a known word
                Iterator it12 = splitSyllables3.iterator();
                while (it12.hasNext()) {
                    if (!aiInputMethodService3.isKnownWord((String) it12.next())) {
                        return false;
                    }
                }
                return true;
            case 15:
                String label3 = (String) obj;
                Checks.ParamCheck.checkParameterNotNull(label3, "label");
                AiInputMethodService aiInputMethodService4 = this.service;
                aiInputMethodService4.getClass();
                ArrayList splitSyllables4 = AiInputMethodService.splitSyllables(label3);
                if (splitSyllables4.isEmpty()) {
                    return false;
                }
                // Some syllables must be known words and some must not
                boolean anyKnown = false;
                Iterator it13 = splitSyllables4.iterator();
                while (it13.hasNext()) {
                    if (aiInputMethodService4.isKnownWord((String) it13.next())) {
                        anyKnown = true;
                        break;
                    }
                }
                // For example, syllables [known, unknown] give true, all known gives false, and
                // none known gives false.
                if (!anyKnown) {
                    return false;
                }
                Iterator it14 = splitSyllables4.iterator();
                while (it14.hasNext()) {
                    if (!aiInputMethodService4.isKnownWord((String) it14.next())) {
                        return true;
                    }
                }
                return false;
        }
        // This is the default for any kind outside 0 to 15: the same blank-then-valid-word check
        // as case 12, but without the interrupt test.
        String candidate2 = (String) obj;
        Checks.ParamCheck.checkParameterNotNull(candidate2, "candidate");
        if (StringsKt.isBlank(candidate2)) {
            return false;
        }
        this.service.getClass();
        return AiInputMethodService.isValidWord(candidate2);
    }
}
