/*
 * Maps a dictionary entry (key text, value pinyin) to a PathCompanion candidate, or to null to
 * drop it. An entry survives only if its key is non-blank and not excluded, and its pinyin splits
 * into as many syllables as originalSegments has and as the key has code points. Exactly one or
 * two syllables must differ from originalSegments, the first difference must sit at or after
 * minIndex, and the service must find lexicon evidence for the key.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.text.StringsKt;

public final class CandidateFilter5 implements Functions.Transformer {
    public final Set excludedKeys;
    public final AiInputMethodService service;
    public final ArrayList originalSegments;
    public final int minIndex;
    public final Map pinyinByValue;

    public CandidateFilter5(Set excludedKeys, AiInputMethodService service, ArrayList originalSegments, int minIndex, Map pinyinByValue) {
        this.excludedKeys = excludedKeys;
        this.service = service;
        this.originalSegments = originalSegments;
        this.minIndex = minIndex;
        this.pinyinByValue = pinyinByValue;
    }

    @Override
    public final Object apply(Object obj) {
        Checks.ParamCheck.checkNotNullParameter((Map.Entry) obj, "<destruct>");
        Map.Entry entry = (Map.Entry) obj;
        String key = (String) entry.getKey();
        String value = (String) entry.getValue();
        if (StringsKt.isBlank(key) || this.excludedKeys.contains(key)) {
            return null;
        }
        AiInputMethodService service = this.service;
        service.getClass();
        ArrayList syllables = AiInputMethodService.splitSyllables(value);
        // Code points are counted rather than chars, so a character outside the BMP still pairs
        // with exactly one syllable.
        if (syllables.size() == this.originalSegments.size() && key.codePointCount(0, key.length()) == syllables.size()) {
            // Collects the indices where the candidate syllable differs from the original; for
            // example, [ni, hao] against [ni, hai] gives [1].
            kotlin.ranges.IntProgression indices = CollectionOps.Overflow.indicesOf(syllables);
            ArrayList changedIndices = new ArrayList();
            Iterator it = indices.iterator();
            while (true) {
                kotlin.ranges.IntProgressionIterator intIterator = (kotlin.ranges.IntProgressionIterator) it;
                if (!intIterator.hasNext()) {
                    break;
                }
                Object next = intIterator.next();
                if (!Checks.ParamCheck.areEqual(syllables.get(((Number) next).intValue()), this.originalSegments.get(((Number) next).intValue()))) {
                    changedIndices.add(next);
                }
            }
            // Only one or two changed syllables are accepted
            int size = changedIndices.size();
            // Zero changes means the entry only repeats the input, and three or more are rejected.
            if (1 > size || size >= 3) {
                return null;
            }
            int firstChanged = ((Number) CollectionOps.ListOps.first(changedIndices)).intValue();
            if (firstChanged < this.minIndex) {
                return null;
            }
            T9LexiconCompositionEvidence evidence = service.lexiconEvidence(key, syllables);
            if (evidence == null) {
                return null;
            }
            // The last argument records whether pinyinByValue maps this pinyin back to exactly
            // this key.
            return new PathCompanion(changedIndices.size(), firstChanged, key, value, evidence, service.evidenceScore(key, evidence), Checks.ParamCheck.areEqual(this.pinyinByValue.get(value), key));
        }
        return null;
    }
}
