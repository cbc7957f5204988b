/*
 * Acts as one Transformer whose caseId picks the behavior. Case 0 runs the main path: invoke hands
 * the keys to groupByPinyin. groupByPinyin reads the shared PinyinLexicon database, batch digit
 * index and lexicon cache, then queries the entries table. It ranks the rows for each key in
 * bounded TreeSets and writes fresh results back into the cache, after which invoke turns each
 * ranked T9PrefixCandidate into a Word. The other cases are one-line field reads, filters or
 * string builders over candidates, evidence items, chunk paths, pairs and code points.
 */
package app.pinyin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import app.engine.Closeables;
import checks.RuntimeChecks;
import collections.EmptyListObject;
import collections.EmptyMapObject;
import collections.IndexedPair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.minotec.aiinputmethod.AiInputMethodService;
import functions.Transformer;
import kotlin.text.StringsKt;
import tuples.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;

public final class CandidateLookup2 implements Transformer {
    /**
     * Set once at construction; transform switches on it on every call, and any value other than 0
     * through 28, negatives included, falls to the default evidence check.
     */
    public final int caseId;

    public CandidateLookup2(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object transform(Object obj) {
        // Each case casts obj to the one type it expects, so a different type throws
        // ClassCastException; the parameter checks then reject null. Cases 15, 16 and 27 unbox an
        // Integer, so a null there fails on unboxing instead.
        switch (this.caseId) {
            case 0: {
                List<String> keys = (List<String>) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                // Yields a map from each distinct key to its Word list, or an empty map when the
                // lexicon database is closed or missing or the batch digit index is absent.
                return invoke(keys);
            }
            case 1: {
                Option option = (Option) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(option, "it");
                return option.displayLabel;
            }
            case 2: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                // True only when the text has at least one non-whitespace character; an empty or
                // all-space text gives false.
                return Boolean.valueOf(!StringsKt.isBlank(entry.text));
            }
            case 3: {
                T9PrefixCandidate candidate = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(candidate, "candidate");
                return candidate.text;
            }
            case 4: {
                T9PrefixCandidate entryCandidate = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entryCandidate, "entry");
                // Only text, fullLabel and weight are passed on to the resolved form; the
                // digit-length arguments the candidate was built with are not carried over.
                return new T9ResolvedPrefixCandidate(entryCandidate.text, entryCandidate.fullLabel, entryCandidate.weight);
            }
            case 5: {
                IndexedPair indexed = (IndexedPair) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(indexed, "indexed");
                return (String) indexed.value;
            }
            case 6: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                return entry.text;
            }
            case 7: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                // Builds a Pair with the text first and fullLabel second.
                return new Pair(entry.text, entry.fullLabel);
            }
            case 8: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                return entry.text;
            }
            case 9: {
                ExactDigitChunkPath path = (ExactDigitChunkPath) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(path, "path");
                // True when the first or the last chunk is a single code point.
                List<String> list = path.getChunkTexts();
                // For chunk texts ["你好", "吗"] the first chunk has two code points, so the last is
                // checked and gives true; an empty path gives false because both lookups return
                // null.
                String first = (String) CollectionsKt.firstOrNull(list);
                boolean singleChar = false;
                if (first != null) {
                    String firstText = (String) CollectionsKt.firstOrNull(list);
                    if (first.codePointCount(0, firstText != null ? firstText.length() : 0) == 1) {
                        singleChar = true;
                        // A single-code-point first chunk returns at once, so the last chunk is
                        // only inspected when the first one fails or is missing.
                        return Boolean.valueOf(singleChar);
                    }
                }
                String last = (String) CollectionsKt.lastOrNull(list);
                if (last != null) {
                    String lastText = (String) CollectionsKt.lastOrNull(list);
                    if (last.codePointCount(0, lastText != null ? lastText.length() : 0) == 1) {
                        singleChar = true;
                    }
                }
                return Boolean.valueOf(singleChar);
            }
            case 10: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                return entry.text;
            }
            case 11: {
                Pair destruct = (Pair) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(destruct, "<destruct>");
                // Keeps only the first element of the pair, cast to String; the second element is
                // ignored.
                return (String) destruct.first;
            }
            case 12: {
                IndexedChunkPath path = (IndexedChunkPath) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(path, "path");
                return path.text;
            }
            case 13: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                return entry.text;
            }
            case 14: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                return entry.text;
            }
            case 15: {
                int intValue = (Integer) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                // Character.toChars yields one char for a basic-plane code point such as 0x4F60
                // and a surrogate pair of two chars above 0xFFFF; an invalid code point throws
                // IllegalArgumentException.
                char[] chars = Character.toChars(intValue);
                RuntimeChecks.checkExpression(chars, "toChars(...)");
                return new String(chars);
            }
            case 16: {
                int intValue = (Integer) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                char[] chars = Character.toChars(intValue);
                RuntimeChecks.checkExpression(chars, "toChars(...)");
                return new String(chars);
            }
            case 17: {
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(entry, "entry");
                return entry.text;
            }
            case 18: {
                SupplementalLexiconEntry lexiconEntry = (SupplementalLexiconEntry) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(lexiconEntry, "it");
                return lexiconEntry.text;
            }
            case 19: {
                CoverageChunk chunk = (CoverageChunk) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(chunk, "chunk");
                // Returns the label, which the CoverageChunk constructor null-checks.
                return chunk.label;
            }
            case 20: {
                IndexedChunkPath path = (IndexedChunkPath) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(path, "path");
                return path.text;
            }
            case 21: {
                Pair destruct = (Pair) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(destruct, "<destruct>");
                // True when the pair's second element, a List, has at least one element; a null
                // second element throws on isEmpty.
                return Boolean.valueOf(!((List) destruct.second).isEmpty());
            }
            case 22: {
                Map.Entry destruct = (Map.Entry) obj;
                AiInputMethodService service = AiInputMethodService.instance;
                RuntimeChecks.checkParameter(destruct, "<destruct>");
                int keyValue = ((Number) destruct.getKey()).intValue();
                // An entry 3 -> "ni" becomes "3:ni"; any Number key goes through intValue, so a
                // fractional key is truncated before formatting.
                return keyValue + ":" + ((String) destruct.getValue());
            }
            case 23: {
                TextSource source = (TextSource) obj;
                RuntimeChecks.checkParameter(source, "it");
                return source.text();
            }
            case 24: {
                T9CandidateEvidence item = (T9CandidateEvidence) obj;
                RuntimeChecks.checkParameter(item, "item");
                // Both conditions are needed: evidence from the AUTHORITATIVE_EXACT source that is
                // not flagged exact gives false, as does exact evidence from any other source.
                return Boolean.valueOf(RuntimeChecks.areEqual(item.source, "AUTHORITATIVE_EXACT") && item.exact);
            }
            case 25: {
                T9CandidateEvidence item = (T9CandidateEvidence) obj;
                RuntimeChecks.checkParameter(item, "item");
                // True for exact matches that are not corrections.
                return Boolean.valueOf(item.exact && !item.correction);
            }
            case 26: {
                String pinyin = (String) obj;
                RuntimeChecks.checkParameter(pinyin, "pinyin");
                // Counts the non-blank syllables separated by apostrophes.
                List syllables = StringsKt.split(pinyin, new char[]{'\''}, false, 0);
                if (syllables.isEmpty()) {
                    return 0;
                }
                Iterator iterator = syllables.iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    String syllable = (String) iterator.next();
                    // "ni'hao" counts 2, "ni''hao" also counts 2 because the empty middle piece is
                    // blank, and "'" counts 0.
                    if (!StringsKt.isBlank(syllable) && ++count < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
                return Integer.valueOf(count);
            }
            case 27:
                // True only for strictly positive values; zero and negatives give false.
                return Boolean.valueOf(((Integer) obj).intValue() > 0);
            case 28: {
                T9CandidateEvidence item = (T9CandidateEvidence) obj;
                RuntimeChecks.checkParameter(item, "item");
                return Boolean.valueOf(RuntimeChecks.areEqual(item.source, "CHUNK_COMBINATION"));
            }
            default: {
                T9CandidateEvidence item = (T9CandidateEvidence) obj;
                RuntimeChecks.checkParameter(item, "item");
                // True when T9Ranker produces a non-blank normalized pinyin for the item.
                return Boolean.valueOf(!StringsKt.isBlank(T9Ranker.normalizedPinyin(item)));
            }
        }
    }

    // Looks up the candidates of each digit key; keys missing from the cache are queried in chunks of 180
    // pinyin strings, keeping at most 32 candidates per key, and the results are cached.
    static Map groupByPinyin(List<String> list) {
        RuntimeChecks.checkParameter(list, "keys");
        SQLiteDatabase database = PinyinLexicon.database;
        Map balancedSupplementalReadings = EmptyMapObject.EMPTY;
        // Without an open database or the batch digit index the method returns an empty map, so
        // callers get no keys at all rather than keys mapped to empty lists.
        if (database != null && database.isOpen()) {
            FullLexiconReader fullLexiconReader = PinyinLexicon.cachedIndex2;
            if (fullLexiconReader != null) {
                ArrayList<String> uncachedKeys = new ArrayList<>();
                // Duplicate input keys are looked up once, and keys already in lexiconCache skip
                // the database entirely, even when their cached list is empty.
                for (Object obj : CollectionsKt.distinct(list)) {
                    String key = (String) obj;
                    if (!PinyinLexicon.lexiconCache.containsKey(key)) {
                        uncachedKeys.add(key);
                    }
                }
                Map<String, List<String>> pinyinsByDigits = fullLexiconReader.lookupDigitsBatch(uncachedKeys);
                HashMap<String, String> digitsByPinyin = new HashMap<>();
                // Inverts digits -> pinyins into pinyin -> digits so each decoded row can be
                // routed back to its key; a pinyin listed under several digit keys keeps only the
                // key put last.
                for (Map.Entry<String, List<String>> entry : pinyinsByDigits.entrySet()) {
                    Iterator<String> iterator = entry.getValue().iterator();
                    while (iterator.hasNext()) {
                        digitsByPinyin.put(iterator.next(), entry.getKey());
                    }
                }
                // The TreeSet order comes from this comparator chain; pollLast below drops
                // whatever it ranks last, and candidates it judges equal are stored once.
                SortKeyComparator2 baseComparator = new SortKeyComparator2(20);
                FieldComparator innerComparator = new FieldComparator(baseComparator, 14);
                FieldComparator comparator = new FieldComparator(innerComparator, 15);
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(uncachedKeys, 10));
                LinkedHashMap<String, TreeSet> candidatesByKey = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                // Every uncached key gets a set up front, so a key with no matching rows still
                // ends with an empty list that is written to the cache. It also lets getValue
                // below find a set for each digits value taken from the batch lookup.
                for (String key : uncachedKeys) {
                    candidatesByKey.put(key, new TreeSet(comparator));
                }
                Set<String> pinyinKeys = digitsByPinyin.keySet();
                RuntimeChecks.checkExpression(pinyinKeys, "<get-keys>(...)");
                ArrayList<String> queryPinyins = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pinyinKeys, 10));
                Iterator<String> keyIterator = pinyinKeys.iterator();
                while (keyIterator.hasNext()) {
                    String pinyin = keyIterator.next();
                    RuntimeChecks.checkNotNull(pinyin);
                    // The entries table is queried with apostrophes removed, e.g. "ni'hao" becomes
                    // "nihao"; distinct then folds pinyins that differ only in separators into one
                    // query value.
                    queryPinyins.add(StringsKt.replace(pinyin, "'", "", false));
                }
                Iterator chunkIterator = CollectionsKt.chunked(CollectionsKt.distinct(queryPinyins), 180).iterator();
                while (chunkIterator.hasNext()) {
                    List chunk = (List) chunkIterator.next();
                    // Cancellation is checked before each chunk, for every row and once more after
                    // the last chunk, so a canceled lookup throws instead of returning or caching
                    // partial results.
                    CancellationSignal cancellationSignal = (CancellationSignal) PinyinLexicon.cancelSignal.get();
                    if (cancellationSignal != null) {
                        cancellationSignal.throwIfCanceled();
                    }
                    if (Thread.currentThread().isInterrupted()) {
                        throw new CancellationException();
                    }
                    int size = chunk.size();
                    ArrayList<String> placeholders = new ArrayList<>(size);
                    for (int index = 0; index < size; index++) {
                        placeholders.add("?");
                    }
                    // A chunk of three pinyins yields "?,?,?", and each pinyin is bound as a
                    // separate argument; chunking to 180 caps the bound parameters per statement.
                    String placeholderList = CollectionsKt.joinToString(placeholders, ",", "", "", -1, "...", null);
                    Cursor cursor = PinyinLexicon.rawQuery2(database, "SELECT pinyin, syllable_lengths, word, weight FROM entries WHERE pinyin IN (" + placeholderList + ")", (String[]) chunk.toArray(new String[0]));
                    try {
                        while (cursor.moveToNext()) {
                            CancellationSignal rowCancellationSignal = (CancellationSignal) PinyinLexicon.cancelSignal.get();
                            if (rowCancellationSignal != null) {
                                rowCancellationSignal.throwIfCanceled();
                            }
                            String word = cursor.getString(2);
                            String pinyin = cursor.getString(0);
                            RuntimeChecks.checkExpression(pinyin, "getString(...)");
                            byte[] blob = cursor.getBlob(1);
                            RuntimeChecks.checkExpression(blob, "getBlob(...)");
                            RuntimeChecks.checkNotNull(word);
                            // decodeWord turns the stored pinyin, the syllable_lengths blob and
                            // the word's code-point count into the string matched against
                            // digitsByPinyin; a null result, or a pinyin that was not requested,
                            // skips the row.
                            String decodedPinyin = PinyinLexicon.decodeWord(pinyin, blob, word.codePointCount(0, word.length()));
                            if (decodedPinyin == null) {
                                continue;
                            }
                            String digits = digitsByPinyin.get(decodedPinyin);
                            if (digits == null) {
                                continue;
                            }
                            TreeSet candidates = (TreeSet) MapsKt.getValue(candidatesByKey, digits);
                            int weight = cursor.getInt(3);
                            // Both length arguments are the digit count of the key, and
                            // decodedPinyin fills both pinyin arguments.
                            int length = digits.length();
                            int length2 = digits.length();
                            candidates.add(new T9PrefixCandidate(weight, length, length2, word, decodedPinyin, decodedPinyin));
                            // Trimming after each add keeps every set at 32 entries or fewer,
                            // however many rows a key matches.
                            if (candidates.size() > 32) {
                                candidates.pollLast();
                            }
                        }
                    } catch (Throwable e) {
                        // On any failure the cursor is closed with the error attached and the
                        // error is rethrown; the normal path closes it after the row loop.
                        Closeables.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                }
                CancellationSignal cancellationSignal = (CancellationSignal) PinyinLexicon.cancelSignal.get();
                if (cancellationSignal != null) {
                    cancellationSignal.throwIfCanceled();
                }
                if (Thread.currentThread().isInterrupted()) {
                    throw new CancellationException();
                }
                // Results follow the first-appearance order of the input keys, with duplicates
                // collapsed.
                Iterable distinctKeys = CollectionsKt.distinct(list);
                int resultCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(distinctKeys, 10));
                LinkedHashMap results = new LinkedHashMap(resultCapacity < 16 ? 16 : resultCapacity);
                for (Object obj : distinctKeys) {
                    String key = (String) obj;
                    TreeSet found = candidatesByKey.get(key);
                    // Fresh query results win; a key absent from candidatesByKey was cached
                    // earlier and takes its cached list, and an empty list is the last fallback.
                    List candidates = found != null ? CollectionsKt.toList(found) : null;
                    if (candidates == null) {
                        candidates = (List) PinyinLexicon.lexiconCache.get(key);
                        if (candidates == null) {
                            candidates = EmptyListObject.EMPTY;
                        }
                    }
                    results.put(obj, candidates);
                }
                // The cache is written only after the final cancellation check, so a canceled
                // lookup leaves it unchanged; empty lists are cached too, so such keys are not
                // queried again.
                for (Map.Entry<String, TreeSet> entry : candidatesByKey.entrySet()) {
                    PinyinLexicon.lexiconCache.put(entry.getKey(), CollectionsKt.toList(entry.getValue()));
                }
                balancedSupplementalReadings = results;
            }
        }
        return balancedSupplementalReadings;
    }

    /**
     * Keeps the key order of groupByPinyin and converts each candidate to a Word built from its
     * text, fullLabel and weight.
     */
    private Map<String, List<Word>> invoke(List<String> list) {
        Map balancedSupplementalReadings = groupByPinyin(list);
        LinkedHashMap wordsByKey = new LinkedHashMap(MapsKt.mapCapacity(balancedSupplementalReadings.size()));
        for (Object item : balancedSupplementalReadings.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Object key = entry.getKey();
            Iterable<T9PrefixCandidate> iterable = (List) entry.getValue();
            ArrayList<Word> words = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (T9PrefixCandidate t9PrefixCandidate : iterable) {
                words.add(new Word(t9PrefixCandidate.text, t9PrefixCandidate.fullLabel, t9PrefixCandidate.weight));
            }
            wordsByKey.put(key, words);
        }
        return wordsByKey;
    }
}
