/*
 * Bound function reference whose kind, fixed at construction, picks the single call that transform
 * makes on its one argument. Most kinds cast the argument to a String, reject null through
 * checkNotNullParameter and pass it to a static helper or to the bound receiver. Kind 8 applies a
 * session-state update to the input method service, and kind 10 runs a batched, cached lexicon
 * lookup against the SQLite database. Any kind outside 0 to 24 treats the argument as a Number and
 * tests its int value as a code point.
 */
package coroutine;

import app.engine.Closeables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;

import app.pinyin.FieldComparator;
import app.pinyin.T9QueryPlan;
import app.pinyin.PinyinLexicon;
import app.pinyin.PinyinInitials;
import app.pinyin.PinyinPredictor;
import app.pinyin.RimeSessionState;
import app.pinyin.LookupIndex;
import app.pinyin.Word4;
import app.pinyin.CandidateUtils;
import app.pinyin.SortKeyComparator2;
import app.pinyin.PinyinT9Matcher;
import app.pinyin.FullLexiconReader;

import kotlin.collections.CollectionsKt;
import collections.EmptyListValue;
import collections.EmptyMapValue;
import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;

import functions.Transformer;

import runtime.BoundFunctionRef;
import runtime.NullChecks;

import kotlin.text.StringsKt;

public final class FunctionAdapter extends BoundFunctionRef implements Transformer {
    /**
     * Selector for the switch in transform; it has meaning only through those case labels, and
     * several values route to the same target.
     */
    public final int kind;

    public FunctionAdapter(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags,
            int kind
    ) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object transform(Object p0) {
        return switch (kind) {
            case 0 -> {
                // For this kind the receiver must be a FailureListener; the Unit result only fills
                // the function's return value.
                Throwable t = (Throwable)p0;
                ((FailureListener)this.receiver).onFailure(t);
                yield Unit.INSTANCE;
            }
            // Kinds 1 and 5 both call matchesRequiredPrefix on a bound T9QueryPlan receiver.
            case 1 -> {
                String p01 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p01, "p0");
                yield ((T9QueryPlan)this.receiver).matchesRequiredPrefix(p01);
            }
            case 2 -> {
                String p02 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p02, "p0");
                yield PinyinInitials.initialsOf(p02);
            }
            case 3 -> {
                String p03 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p03, "p0");
                yield PinyinInitials.expandInitials(p03);
            }
            case 4 -> {
                String p04 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p04, "p0");
                yield PinyinLexicon.lookupWord(p04);
            }
            case 5 -> {
                String p05 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p05, "p0");
                yield ((T9QueryPlan)this.receiver).matchesRequiredPrefix(p05);
            }
            case 6 -> {
                // Kinds 6, 13, 15, 16 and 17 all forward to the same static isSingleHanCandidate
                // check.
                String p06 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p06, "p0");
                yield AiInputMethodService.isSingleHanCandidate(p06);
            }
            case 7 -> {
                String p07 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p07, "p0");
                AiInputMethodService aiInputMethodService = (AiInputMethodService)this.receiver;
                yield aiInputMethodService.processText(p07);
            }
            case 8 -> {
                // Applies a session snapshot. A non-blank commit text is committed and the
                // composing state is reset. Otherwise the snapshot replaces the stored one only
                // when it belongs to the current schema and input.
                RimeSessionState state = (RimeSessionState)p0;
                NullChecks.checkNotNullParameter(state, "p0");
                AiInputMethodService service = (AiInputMethodService)this.receiver;
                String commitText = state.commitText;
                if (!StringsKt.isBlank((CharSequence)commitText)) {
                    service.commitToEditor(commitText);
                    service.recordCommit(commitText);
                    service.lastInput = state.input;
                    service.composingText = "";
                    service.resetComposing();
                    service.clearSuggestions();
                    service.updateKeyboard();
                    // rimeInput and rimeSchemaId take the snapshot's values so that later
                    // snapshots for the same input and schema pass the check in the else branch.
                    service.rimeInput = state.input;
                    service.rimeSchemaId = state.schemaId;
                    // keep the session state without the text that was just committed
                    service.rimeState = new RimeSessionState(
                            state.schemaId, state.input, state.preedit,
                            "", state.pageSize,
                            state.pageNumber, state.isLastPage, state.highlightedIndex, state.candidates
                    );
                    // Candidates are refreshed only when a candidate view exists; the stored state
                    // is updated either way.
                    if (service.candidateView != null) {
                        service.refreshCandidates();
                    }
                } else {
                    // only accept updates for the current schema and input
                    if (NullChecks.areEqual(state.schemaId, service.rimeSchemaId) &&
                            NullChecks.areEqual(state.input, service.rimeInput)) {
                        service.rimeState = state;
                        if (service.candidateView != null) {
                            service.refreshCandidates();
                        }
                    }
                }
                // Kind 8 returns Unit whether the snapshot was committed, applied or dropped.
                yield Unit.INSTANCE;
            }
            case 9 -> {
                String p08 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p08, "p0");
                yield AiInputMethodService.filterText(p08);
            }
            case 10 -> {
                // Maps each distinct key accepted by isZhuyinKey to its candidate words. Words
                // come from the shared cache where present, the rest are read from the database,
                // and the result is ordered by where each key first appears in the input.
                List p09 = (List)p0;
                NullChecks.checkNotNullParameter((Object)p09, "p0");
                PinyinLexicon.checkCancelled();
                Object result;
                // A list of more than 4096 entries is not looked up at all and gets an empty map;
                // exactly 4096 is still processed.
                if (p09.size() > 4096) {
                    result = EmptyMapValue.INSTANCE;
                } else {
                    // Keys that fail isZhuyinKey are dropped here and never appear in the result.
                    Iterable distinctKeys = CollectionsKt.distinct(p09);
                    ArrayList<String> keys = new ArrayList<>();
                    for (Object key : distinctKeys) {
                        if (CandidateUtils.isZhuyinKey((String)key)) {
                            keys.add((String)key);
                        }
                    }
                    SQLiteDatabase database = PinyinLexicon.database;
                    // A missing or closed database yields an empty map, as does a missing reader
                    // below.
                    if (database != null) {
                        if (!database.isOpen()) {
                            database = null;
                        }
                        if (database != null) {
                            FullLexiconReader reader = PinyinLexicon.cachedIndex2;
                            if (reader == null) {
                                yield EmptyMapValue.INSTANCE;
                            }
                            // words already cached per key
                            Map cached;
                            // The cache is read under its own lock, the same lock used when new
                            // entries are written at the end.
                            synchronized (PinyinLexicon.cache) {
                                ArrayList pairs = new ArrayList<>();
                                for (String key : keys) {
                                    List words = (List)PinyinLexicon.cache.get(key);
                                    if (words != null) {
                                        pairs.add(new Pair(key, words));
                                    }
                                }
                                cached = MapsKt.toMap(pairs);
                            }
                            ArrayList<String> missing = new ArrayList<>();
                            for (String key : keys) {
                                if (!cached.containsKey(key)) {
                                    missing.add(key);
                                }
                            }
                            // When every key is cached, the database is not queried and the cached
                            // map is returned directly.
                            if (missing.isEmpty()) {
                                yield cached;
                            }
                            // Missing keys are converted with toQueryKey and looked up in one
                            // batch; each returned string list is then matched against the missing
                            // keys by its initials.
                            HashSet missingSet = CollectionsKt.toHashSet(missing);
                            ArrayList queryKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missing, 10));
                            for (String key : missing) {
                                queryKeys.add(PinyinLexicon.toQueryKey(key));
                            }
                            Map rows = reader.lookupDigitsBatch(CollectionsKt.distinct(queryKeys));
                            PinyinLexicon.checkCancelled();
                            // full pinyin -> its initials, for initials that are still missing
                            HashMap pinyinToKey = new HashMap<>();
                            for (Object value : rows.values()) {
                                nextPinyin:
                                for (String pinyin : (List<String>)value) {
                                    PinyinLexicon.checkCancelled();
                                    // Splits on apostrophes: zhong'guo gives zhong and guo, whose
                                    // first letters form zg. A spelling with an empty syllable, as
                                    // from a doubled or trailing apostrophe, is skipped through
                                    // the labelled continue.
                                    List syllables = StringsKt.split(pinyin, new char[]{'\''}, false, 0);
                                    for (Object syllable : syllables) {
                                        if (((String)syllable).length() <= 0) {
                                            continue nextPinyin;
                                        }
                                    }
                                    ArrayList initials = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(syllables, 10));
                                    for (Object syllable : syllables) {
                                        initials.add(Character.valueOf(((String)syllable).charAt(0)));
                                    }
                                    String abbreviation = CollectionsKt.joinToString(initials, "", "", "", -1, "...", null);
                                    // Only spellings whose abbreviation equals a missing key are
                                    // kept, mapped from spelling to key.
                                    if (missingSet.contains(abbreviation)) {
                                        pinyinToKey.put(pinyin, abbreviation);
                                    }
                                }
                            }
                            // Each missing key gets a sorted set ordered by this chained
                            // comparator, so pollLast below drops whatever this ordering places
                            // last.
                            SortKeyComparator2 sortKey = new SortKeyComparator2(23);
                            FieldComparator byField = new FieldComparator(sortKey, 20);
                            FieldComparator comparator = new FieldComparator(byField, 21);
                            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(missing, 10));
                            // Every missing key gets a set even when no row matches it, so that
                            // key becomes an empty list in both the cache and the result.
                            LinkedHashMap byKey = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                            for (String key : missing) {
                                byKey.put(key, new TreeSet<>(comparator));
                            }
                            Iterable pinyins = pinyinToKey.keySet();
                            ArrayList compact = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pinyins, 10));
                            for (String pinyin : (Iterable<String>)pinyins) {
                                // The column is queried without apostrophes, so zhong'guo is
                                // looked up as zhongguo.
                                compact.add(StringsKt.replace(pinyin, "'", "", false));
                            }
                            // Queries run in chunks of at most 180 distinct spellings, each with
                            // one placeholder per value; for example, 400 spellings give chunks of
                            // 180, 180 and 40.
                            for (List chunk : (Iterable<List>)CollectionsKt.chunked(CollectionsKt.distinct(compact), 180)) {
                                PinyinLexicon.checkCancelled();
                                int size = chunk.size();
                                ArrayList placeholders = new ArrayList<>(size);
                                for (int i = 0; i < size; i++) {
                                    placeholders.add("?");
                                }
                                String inClause = CollectionsKt.joinToString(placeholders, ",", "", "", -1, "...", null);
                                // The spellings are bound as query arguments; only the list of
                                // placeholders is built into the SQL text.
                                Cursor cursor = PinyinLexicon.rawQuery(database,
                                        "SELECT pinyin, syllable_lengths, word, weight FROM entries WHERE pinyin IN ("
                                        + inClause + ")", (String[])chunk.toArray(new String[0]));
                                try {
                                    while (cursor.moveToNext()) {
                                        PinyinLexicon.checkCancelled();
                                        String word = cursor.getString(2);
                                        String pinyinColumn = cursor.getString(0);
                                        byte[] syllableLengths = cursor.getBlob(1);
                                        // Rebuilds a segmented spelling from the stored pinyin,
                                        // the syllable-length blob and the word's code point
                                        // count. A null result, or a spelling that was not
                                        // collected above, skips the row.
                                        String pinyin = PinyinLexicon.segmentPinyin(pinyinColumn, syllableLengths,
                                                word.codePointCount(0, word.length()));
                                        if (pinyin == null) {
                                            continue;
                                        }
                                        String key = (String)pinyinToKey.get(pinyin);
                                        if (key == null) {
                                            continue;
                                        }
                                        Word4 entry = new Word4(word, pinyin, cursor.getInt(3));
                                        // A row enters its key's bucket only if it also passes
                                        // isZhuyinWord for that key.
                                        if (CandidateUtils.isZhuyinWord(key, entry)) {
                                            // getValue always finds a set here, because every
                                            // missing key received one above.
                                            TreeSet bucket = (TreeSet)MapsKt.getValue(byKey, key);
                                            bucket.add(entry);
                                            // keep only the best 32 words per key
                                            if (bucket.size() > 32) {
                                                bucket.pollLast();
                                            }
                                        }
                                    }
                                } catch (Throwable t) {
                                    // On an error the cursor is closed through closeFinally with
                                    // the original throwable before it is rethrown; on a normal
                                    // exit it is closed after the loop.
                                    Closeables.closeFinally(cursor, t);
                                    throw t;
                                }
                                cursor.close();
                            }
                            PinyinLexicon.checkCancelled();
                            // the lexicon was reloaded while querying
                            if (reader != PinyinLexicon.cachedIndex2 || database != PinyinLexicon.database) {
                                // Results from a reader or database that is no longer current are
                                // neither cached nor returned.
                                throw new CancellationException();
                            }
                            // Each sorted set becomes a list, so the words keep the comparator's
                            // order.
                            LinkedHashMap fresh = new LinkedHashMap<>(MapsKt.mapCapacity(byKey.size()));
                            for (Map.Entry entry : (Set<Map.Entry>)byKey.entrySet()) {
                                fresh.put(entry.getKey(), CollectionsKt.toList((Iterable)entry.getValue()));
                            }
                            AbstractMap cache = PinyinLexicon.cache;
                            synchronized (cache) {
                                // putAll replaces any entries for the same keys that were cached
                                // in the meantime.
                                cache.putAll(fresh);
                            }
                            int mergedCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10));
                            // Result keys follow the filtered input order. A fresh list is used
                            // before a cached one, and a key found in neither maps to an empty
                            // list.
                            Map merged = new LinkedHashMap<>(mergedCapacity >= 16 ? mergedCapacity : 16);
                            for (String key : keys) {
                                List words = (List)fresh.get(key);
                                if (words == null) {
                                    words = (List)cached.get(key);
                                    if (words == null) {
                                        words = EmptyListValue.INSTANCE;
                                    }
                                }
                                merged.put(key, words);
                            }
                            yield merged;
                        }
                    }
                    // Reached when the database is null or closed.
                    result = EmptyMapValue.INSTANCE;
                }
                yield result;
            }
            case 11 -> {
                String p010 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p010, "p0");
                yield ((AiInputMethodService)this.receiver).resolveText(p010);
            }
            case 12 -> {
                String p011 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p011, "p0");
                yield AiInputMethodService.normalizeText(p011);
            }
            case 13 -> {
                String p012 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p012, "p0");
                yield AiInputMethodService.isSingleHanCandidate(p012);
            }
            case 14 -> {
                String p013 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p013, "p0");
                AiInputMethodService service = (AiInputMethodService)this.receiver;
                yield service.expandText(p013);
            }
            case 15 -> {
                String p014 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p014, "p0");
                yield AiInputMethodService.isSingleHanCandidate(p014);
            }
            case 16 -> {
                String p015 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p015, "p0");
                yield AiInputMethodService.isSingleHanCandidate(p015);
            }
            case 17 -> {
                String p016 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p016, "p0");
                yield AiInputMethodService.isSingleHanCandidate(p016);
            }
            case 18 -> {
                String p017 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p017, "p0");
                yield ((FullLexiconReader)this.receiver).mightContainDigits(p017);
            }
            case 19 -> {
                String p018 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p018, "p0");
                yield PinyinT9Matcher.pinyinToDigits(p018);
            }
            case 20 -> {
                // Kinds 19 and 20 share pinyinToDigits, as kinds 22 and 23 share lookupPinyin.
                String p019 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p019, "p0");
                yield PinyinT9Matcher.pinyinToDigits(p019);
            }
            case 21 -> {
                String p020 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p020, "p0");
                yield LookupIndex.find(p020);
            }
            case 22 -> {
                String p021 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p021, "p0");
                yield PinyinLexicon.lookupPinyin(p021);
            }
            case 23 -> {
                String p022 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p022, "p0");
                yield PinyinLexicon.lookupPinyin(p022);
            }
            case 24 -> {
                String p023 = (String)p0;
                NullChecks.checkNotNullParameter((Object)p023, "p0");
                yield PinyinLexicon.lookupAbbreviation(p023);
            }

            default -> {
                // Any kind not listed, negative values included, lands here and needs a Number
                // argument; a String would fail this cast.
                int p024 = ((Number)p0).intValue();
                yield PinyinPredictor.isHanCodePoint(p024);
            }
        };
    }
}
