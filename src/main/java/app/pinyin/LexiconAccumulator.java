/*
 * Collects text-and-pinyin proofs in insertion order, normalizing the pinyin as each one arrives.
 * It later groups the kept proofs into a map from each text to its pinyin strings. addEntry fills
 * the set, and groupTextsByKey reads it without changing it.
 */
package app.pinyin;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import app.runtime.ParamCheck;
import app.sequences.FilteredIterator;
import app.sequences.FilteredSequence;
import app.sequences.SequenceOps;
import kotlin.text.StringsKt;
import app.util.HashUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LexiconAccumulator {
    public final LinkedHashSet entries;

    /**
     * Both kinds start with an empty insertion-ordered set, so kind has no effect here.
     */
    public LexiconAccumulator(int kind) {
        switch (kind) {
            case 1:
                this.entries = new LinkedHashSet();
                return;
            default:
                this.entries = new LinkedHashSet();
                return;
        }
    }

    /**
     * Groups the proofs that pass the ResultMapper(15) filter by text, then replaces each group
     * with its list of pinyin. Proofs (A, nihao), (B, hao), (A, ni) in that order give A to
     * [nihao, ni] and B to [hao], with keys in first-seen order.
     */
    public LinkedHashMap groupTextsByKey() {
        FilteredSequence filtered = SequenceOps.filter(CollectionsKt.asSequence(this.entries), new ResultMapper(15));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        FilteredIterator iterator = new FilteredIterator(filtered);
        while (iterator.hasNext()) {
            Object proof = iterator.next();
            String text = ((Proof) proof).text;
            Object bucket = linkedHashMap.get(text);
            if (bucket == null) {
                bucket = HashUtils.getOrPutList(text, linkedHashMap);
            }
            ((List) bucket).add(proof);
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Iterable proofs = (List) entry.getValue();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(proofs, 10));
            for (Proof proof : (Iterable<Proof>) proofs) {
                arrayList.add(proof.pinyin);
            }
            linkedHashMap2.put(key, CollectionsKt.toList(arrayList));
        }
        return linkedHashMap2;
    }

    /**
     * Normalizes and stores one proof. For a lexicon composition, a weight of -5 is stored as 0
     * and an order of -1 as 0; any other mode stores 0 for both.
     */
    public void addEntry(String text, String pinyin, EngineMode engineMode, long weight, int order) {
        ParamCheck.checkNotNullParameter(text, "text");
        ParamCheck.checkNotNullParameter(pinyin, "pinyin");
        Locale locale = Locale.ROOT;
        // Trims and lowercases with Locale.ROOT, so the result does not depend on the device
        // locale, then strips apostrophes: " Ni'Hao " becomes "nihao".
        String lowerCased = StringsKt.trim(pinyin).toString().toLowerCase(locale);
        ParamCheck.checkNotNullExpressionValue(lowerCased, "toLowerCase(...)");
        String removeChars = StringsKt.replace(lowerCased, "'", "", false);
        // A pinyin made only of apostrophes and spaces becomes blank here and the entry is
        // dropped, as is an entry with blank text.
        if (StringsKt.isBlank(text) || StringsKt.isBlank(removeChars)) {
            return;
        }
        // Weight and order only apply to lexicon compositions.
        this.entries.add(new Proof(text, removeChars, engineMode, engineMode == EngineMode.LEXICON_COMPOSITION ? Math.max(0L, weight) : 0L, engineMode == EngineMode.LEXICON_COMPOSITION && order >= 0 ? order : 0));
    }
}
