/*
 * Routes one `invoke` entry point to one of nineteen handlers, chosen by a `caseId` fixed at
 * construction. `owner` and `capture` are stored untyped, and each case casts them and the
 * argument to the types it needs. The handlers fall into four groups: click handlers that change
 * the input service's keyboard, composition, tool and role state and then redraw; small predicates
 * and mappers over candidates and labels; a ranking test between two scored T9 candidates; and a
 * batched lookup of repeated-digit T9 keys. That lookup reads a shared candidate cache and a
 * SQLite lexicon, and it aborts if the lexicon changes while it runs.
 */
package app.pinyin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import collections.EmptyList;
import collections.EmptyMap;
import kotlin.collections.MapsKt;

import com.minotec.aiinputmethod.AiInputMethodService;

import functions.Transformer;

import kotlin.jvm.internal.Intrinsics;

import app.engine.Closeables;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;

import tuples.Pair;
import kotlin.Triple;
import kotlin.Unit;


import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

/**
 * One `Transformer` whose behaviour is chosen by `caseId`. A caller must pass `owner`, `capture`
 * and the `invoke` argument with the types that case casts to, or a `ClassCastException` follows.
 */
public final class LambdaDispatcher implements Transformer {
    /**
     * Selects the handler in `invoke`. Values 0 to 17 map to named cases, and any other value,
     * negatives included, reaches `challengerWins`.
     */
    public final int caseId;
    /**
     * Per-case value, such as an option, a query, a target code point array or a map. Its type
     * depends on `caseId`.
     */
    public final Object capture;
    /**
     * Per-case receiver. It is usually the input service, but for some cases it is a set, a map, a
     * consumer, a resolver or a scored pair.
     */
    public final Object owner;

    /**
     * Takes the service with its static type; the stored fields are the same as in the general
     * constructor.
     */
    public LambdaDispatcher(int case_id, AiInputMethodService ownerArg, Object captureArg) {
        this.caseId = case_id;
        this.capture = captureArg;
        this.owner = ownerArg;
    }

    /**
     * General form used when the owner is not the input service.
     */
    public LambdaDispatcher(int case_id, Object ownerArg, Object captureArg) {
        this.caseId = case_id;
        this.owner = ownerArg;
        this.capture = captureArg;
    }

    @Override
    public final Object invoke(Object arg) {
        // The casts here assume the caller matched `arg` to `caseId`. A wrong pairing fails at the
        // cast, before any handler runs.
        switch (this.caseId) {
            case 0:
                return this.onKeyboardModeClick((View) arg);
            case 1:
                return this.onRailOptionClick((View) arg);
            case 2:
                return this.onTranslateTargetClick((View) arg);
            case 3:
                return this.onActionClick((View) arg);
            case 4:
                return this.onTextClick((View) arg);
            case 5:
                return this.resolveCandidate((String) arg);
            case 6:
                return this.matchesTapRecord((Map.Entry) arg);
            case 7:
                return this.lookupDigitCandidates((List) arg);
            case 8:
                return this.proposeIncompleteWord((T9PrefixCandidate) arg);
            case 9:
                return this.resolveProposal((IncompleteWordEntryProposal) arg);
            case 10:
                return this.resolveT9Syllables((String) arg);
            case 11:
                return this.labelForCandidate((String) arg);
            case 12:
                return this.resolveSessionSyllables((String) arg);
            case 13:
                return this.isCommandAvailable((Map.Entry) arg);
            case 14:
                return this.splitCandidateLabel((String) arg);
            case 15:
                return this.pairNearMatch((String) arg);
            case 16:
                return this.hasCapturedLabel((String) arg);
            case 17:
                return this.onRoleClick((View) arg);
            default:
                return this.challengerWins((kotlin.Pair) arg);
        }
    }

    /**
     * Ignores the clicked view and passes `true` with the captured mode to `setKeyboardType`.
     */
    private Object onKeyboardModeClick(View it) {
        KeyboardType type = ((ModeOption) this.capture).mode;
        ((AiInputMethodService) this.owner).setKeyboardType(type, true);
        return Unit.INSTANCE;
    }

    /**
     * Acts only when all of these hold: the full keyboard in `zh` mode, non-blank composing text,
     * a non-empty segment list, a segment index in range, and an option built from the current
     * composing text that `railOptions()` still offers. Otherwise it returns without changing
     * anything.
     */
    private Object onRailOptionClick(View it) {
        AiInputMethodService service = (AiInputMethodService) this.owner;
        if (service.keyboardType == KeyboardType.FULL && Intrinsics.areEqual(service.languageMode, "zh")
                && !StringsKt.isBlank(service.composingText)) {
            FullPinyinRailOption option = (FullPinyinRailOption) this.capture;
            ArrayList segments = option.segments;
            if (!segments.isEmpty()) {
                int size = segments.size();
                int segmentIndex = option.segmentIndex;
                if (segmentIndex >= 0 && segmentIndex < size) {
                    String composingText = service.composingText;
                    if (Intrinsics.areEqual(option.sourceInput, composingText) && service.railOptions().contains(option)) {
                        LinkedHashMap segmentDigitMap = service.segmentDigitMap;
                        LinkedHashMap segmentOptionMap = service.segmentOptionMap;
                        // The snapshot goes onto `selectionHistory` before any change. The two
                        // maps are copied with `toMutableMap`, so the removals below do not alter
                        // the snapshot.
                        service.selectionHistory.add(new SegmentSelectionSnapshot(service.segmentSelectionActive,
                                CollectionsKt.toList(service.railSegments), service.focusIndex,
                                MapsKt.toMutableMap(segmentDigitMap), MapsKt.toMutableMap(segmentOptionMap),
                                service.composingText));
                        service.composingText = option.input;
                        service.railSegments = segments;
                        service.focusIndex = segmentIndex;
                        // Drop digit selections from the chosen segment onwards
                        ArrayList staleDigitKeys = new ArrayList();
                        // Keys are gathered first and removed in a second pass. Removing while
                        // iterating `keySet()` would throw `ConcurrentModificationException`.
                        for (Object key : segmentDigitMap.keySet()) {
                            if (((Number) key).intValue() >= segmentIndex) {
                                staleDigitKeys.add(key);
                            }
                        }
                        Iterator staleDigitIterator = CollectionsKt.toList(staleDigitKeys).iterator();
                        while (staleDigitIterator.hasNext()) {
                            segmentDigitMap.remove(Integer.valueOf(((Number) staleDigitIterator.next()).intValue()));
                        }
                        // `consumedLength` is the character total of the segments before the
                        // chosen one. For example, segments `ni`, `hao`, `ma` with index 2 give 5.
                        Iterator segmentIterator = CollectionsKt.take(segments, segmentIndex).iterator();
                        int consumedLength = 0;
                        while (segmentIterator.hasNext()) {
                            consumedLength += ((String) segmentIterator.next()).length();
                        }
                        // Drop option selections that reach past the kept segments
                        ArrayList staleOptionKeys = new ArrayList();
                        for (Object key : segmentOptionMap.keySet()) {
                            // An option whose `end` is greater than `consumedLength` is dropped.
                            // With `consumedLength` 5, an option ending at 5 stays and one ending
                            // at 6 goes.
                            if (((InputOption) MapsKt.getValue(segmentOptionMap, ((Number) key).intValue())).end
                                    > consumedLength) {
                                staleOptionKeys.add(key);
                            }
                        }
                        Iterator staleOptionIterator = CollectionsKt.toList(staleOptionKeys).iterator();
                        while (staleOptionIterator.hasNext()) {
                            segmentOptionMap.remove(Integer.valueOf(((Number) staleOptionIterator.next()).intValue()));
                        }
                        // The flag is set before `refreshCandidates` so the refresh sees the
                        // segment selection as active.
                        service.segmentSelectionActive = true;
                        service.refreshCandidates();
                        service.updateCandidateView();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Switches input only when the captured id differs from the current one. The view updates at
     * the end run on every click, even when nothing was switched.
     */
    private Object onTranslateTargetClick(View it) {
        TranslateTargetOption option = (TranslateTargetOption) this.capture;
        AiInputMethodService service = (AiInputMethodService) this.owner;
        String current = service.currentInputText();
        String id = option.id;
        if (!Intrinsics.areEqual(current, id)) {
            service.applyInput(id);
            service.resetComposition();
            service.clearSegmentState();
            service.clearCandidateState();
            // Bumping `inputRevision` and clearing the last input and correction texts resets the
            // per-input bookkeeping together with the cleared composition, segments and
            // candidates.
            service.inputRevision++;
            service.lastInputText = "";
            service.lastCorrectionText = "";
            service.correctionActive = false;
            // Composition is restored only when pending input exists but no composing text remains
            // after the reset.
            if (!StringsKt.isBlank(service.pendingInput) && StringsKt.isBlank(service.composingText)) {
                service.restoreComposition();
            }
        }
        service.suppressCandidates = false;
        service.updateInputState();
        service.updateCandidateView();
        service.notifyInputChanged();
        return Unit.INSTANCE;
    }

    /**
     * Clears `actionQuery` before opening the captured tool.
     */
    private Object onActionClick(View it) {
        AiInputMethodService service = (AiInputMethodService) this.owner;
        service.actionQuery = "";
        service.openTool(((ActionItem) this.capture).value);
        return Unit.INSTANCE;
    }

    /**
     * Here `owner` is a `Consumer` and the captured string is handed to it unchanged.
     */
    private Object onTextClick(View it) {
        ((java.util.function.Consumer) this.owner).accept((String) this.capture);
        return Unit.INSTANCE;
    }

    /**
     * Delegates to the service's `resolveCandidate` with the captured list as the second argument.
     */
    private Object resolveCandidate(String candidate) {
        ArrayList list = (ArrayList) this.capture;
        return ((AiInputMethodService) this.owner).resolveCandidate(candidate, list);
    }

    /**
     * True when the record's index is in the owner set, or when its anchor is the very same `View`
     * instance (reference comparison).
     */
    private Object matchesTapRecord(Map.Entry entry) {
        TapDigitRecord value = (TapDigitRecord) entry.getValue();
        Integer index = value.index;
        return ((Set) this.owner).contains(index) || value.anchor == (View) this.capture;
    }

    /**
     * Returns a map from each distinct digit key to its words, in the order the keys first appear.
     * Words come from the cache where allowed, and otherwise from the lexicon in batched SQL
     * queries. Every key is present, with an empty list when nothing matched.
     */
    private Object lookupDigitCandidates(List keys) {
        Transformer filter = (Transformer) this.owner;
        T9QueryPlan plan = (T9QueryPlan) this.capture;
        // With a blank required prefix the filter is dropped, which also turns on the cache reads
        // and writes below.
        if (StringsKt.isBlank(plan.requiredPrefix)) {
            filter = null;
        }
        PinyinLexicon.checkAbort();
        // An empty key list or more than 24 keys returns an empty map without touching the
        // lexicon.
        if (keys.isEmpty() || keys.size() > 24) {
            return EmptyMap.INSTANCE;
        }
        List distinctKeys = CollectionsKt.distinct(keys);
        Iterator it = distinctKeys.iterator();
        Object next;
        // Picks the longest distinct key; on a tie the first one seen is kept.
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            if (it.hasNext()) {
                int length = ((String) next).length();
                do {
                    Object next2 = it.next();
                    int length2 = ((String) next2).length();
                    if (length < length2) {
                        next = next2;
                        length = length2;
                    }
                } while (it.hasNext());
            }
        }
        String longestKey = (String) next;
        if (longestKey == null) {
            return EmptyMap.INSTANCE;
        }
        if (!DigitUtils.isRepeatedDigit(longestKey)) {
            return EmptyMap.INSTANCE;
        }
        // Every key must be a non-empty prefix of the longest one
        for (Object keyObject : distinctKeys) {
            String key = (String) keyObject;
            if (key.length() == 0 || !StringsKt.startsWith(longestKey, key, false)) {
                return EmptyMap.INSTANCE;
            }
        }
        // Holds its own references to the database and index so the end of the method can tell
        // whether either was replaced during the lookup.
        SQLiteDatabase db = PinyinLexicon.database;
        if (db == null || !db.isOpen()) {
            return EmptyMap.INSTANCE;
        }
        FullLexiconReader index2 = PinyinLexicon.cachedIndex2;
        if (index2 == null) {
            return EmptyMap.INSTANCE;
        }
        Map cachedWords;
        // The cache is read under a lock on the shared map, and only when no filter applies,
        // because filtered results depend on the filter.
        if (filter == null) {
            synchronized (PinyinLexicon.candidateCache) {
                ArrayList cachedPairs = new ArrayList();
                for (String key : (List<String>) distinctKeys) {
                    List words = (List) PinyinLexicon.candidateCache.get(key);
                    if (words != null) {
                        cachedPairs.add(new Pair(key, words));
                    }
                }
                cachedWords = MapsKt.toMap(cachedPairs);
            }
        } else {
            cachedWords = EmptyMap.INSTANCE;
        }
        ArrayList missingKeys = new ArrayList();
        for (Object obj : distinctKeys) {
            if (!cachedWords.containsKey((String) obj)) {
                missingKeys.add(obj);
            }
        }
        // When every key was cached, the cached map is returned as built, in the order of the
        // distinct keys.
        if (missingKeys.isEmpty()) {
            return cachedWords;
        }
        // The batch result maps each missing key to spellings whose syllables are separated by
        // apostrophes.
        Map mapLookupDigitsBatch = index2.lookupDigitsBatch(missingKeys);
        PinyinLexicon.checkAbort();
        // Pinyin spellings whose syllables are all the same, mapped to their digit key
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) mapLookupDigitsBatch.entrySet()) {
            String key = (String) entry.getKey();
            for (String pinyin : (List<String>) entry.getValue()) {
                PinyinLexicon.checkAbort();
                // A spelling is kept only when it has as many syllables as the key has digits, its
                // first syllable is non-empty, and all its syllables are identical. For key `444`,
                // `x'x'x` is kept, while `x'y'x` and `x'x` are dropped.
                List syllables = StringsKt.split(pinyin, new char[]{'\''}, false, 0);
                if (syllables.size() == key.length() && ((CharSequence) syllables.get(0)).length() > 0) {
                    boolean z = true;
                    Iterator it2 = syllables.iterator();
                    while (it2.hasNext()) {
                        if (!Intrinsics.areEqual((String) it2.next(), syllables.get(0))) {
                            z = false;
                            break;
                        }
                    }
                    if (!z) {
                        continue;
                    }
                    // The filter is given the syllable repeated to the length of the longest key,
                    // not this key's length. For key `44` with longest key `444`, it sees `x'x'x`.
                    if (filter != null) {
                        int length = longestKey.length();
                        ArrayList arrayList = new ArrayList(length);
                        for (int i = 0; i < length; i++) {
                            arrayList.add((String) syllables.get(0));
                        }
                        if (!(Boolean) filter.invoke(CollectionsKt.joinToString(arrayList, "'", "", "", -1, "...", null))) {
                            continue;
                        }
                    }
                    // `map` goes from spelling to key. If two keys produced the same spelling, the
                    // later key replaces the earlier one.
                    map.put(pinyin, key);
                }
            }
        }
        // Words per key are kept in a `TreeSet` ordered by this comparator chain, which also sets
        // which word `pollLast` removes below.
        SortKeyComparator2 sortKeyComparator2 = new SortKeyComparator2(24);
        FieldComparator comparator2 = new FieldComparator(sortKeyComparator2, 22);
        FieldComparator comparator1 = new FieldComparator(comparator2, 23);
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(missingKeys, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        // Every missing key starts with an empty set, so keys without any matching row still show
        // up with an empty list.
        for (Object key : missingKeys) {
            linkedHashMap.put(key, new TreeSet(comparator1));
        }
        Set pinyinKeys = map.keySet();
        // The SQL `IN` list uses the spellings with apostrophes removed; each row's apostrophe
        // form is rebuilt by `decodeRowText` before it is matched against `map`.
        ArrayList plainPinyins = new ArrayList(CollectionsKt.collectionSizeOrDefault(pinyinKeys, 10));
        for (String pinyin : (Iterable<String>) pinyinKeys) {
            plainPinyins.add(StringsKt.replace(pinyin, "'", "", false));
        }
        // Queries run in chunks of at most 180 distinct spellings, with one bound `?` per
        // spelling.
        for (List list : (List<List>) CollectionsKt.chunked(CollectionsKt.distinct(plainPinyins), 180)) {
            PinyinLexicon.checkAbort();
            int size = list.size();
            ArrayList arrayList2 = new ArrayList(size);
            for (int i2 = 0; i2 < size; i2++) {
                arrayList2.add("?");
            }
            String placeholders = CollectionsKt.joinToString(arrayList2, ",", "", "", -1, "...", null);
            Cursor cursor = PinyinLexicon.rawQuery(db,
                    "SELECT pinyin, syllable_lengths, word, weight FROM entries WHERE pinyin IN (" + placeholders + ")",
                    (String[]) list.toArray(new String[0]));
            try {
                while (cursor.moveToNext()) {
                    PinyinLexicon.checkAbort();
                    String string = cursor.getString(2);
                    String string2 = cursor.getString(0);
                    byte[] blob = cursor.getBlob(1);
                    // `decodeRowText` builds a spelling from the row's pinyin, its syllable-length
                    // blob and the word's code point count. Rows that give `null`, or a spelling
                    // not in `map`, are skipped.
                    String strDecodeRowText = PinyinLexicon.decodeRowText(string2, blob,
                            string.codePointCount(0, string.length()));
                    if (strDecodeRowText == null) {
                        continue;
                    }
                    String str3 = (String) map.get(strDecodeRowText);
                    if (str3 == null) {
                        continue;
                    }
                    Word2 word2 = new Word2(string, strDecodeRowText, cursor.getInt(3));
                    if (DigitUtils.matchesDigits(str3, word2)) {
                        // The first character is taken by code point, so a surrogate pair counts
                        // as one character.
                        String firstCharacter = string.substring(0, Character.charCount(string.codePointAt(0)));
                        // Keep only words made of one repeated character
                        if (string.equals(StringsKt.repeat(firstCharacter, str3.length()))) {
                            TreeSet treeSet = (TreeSet) MapsKt.getValue(linkedHashMap, str3);
                            treeSet.add(word2);
                            // Each key keeps at most 32 words; when a 33rd is added, the last one
                            // in comparator order is removed.
                            if (treeSet.size() > 32) {
                                treeSet.pollLast();
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    Closeables.closeFinally(cursor, th);
                }
            }
            cursor.close();
        }
        PinyinLexicon.checkAbort();
        // If the shared index or database was replaced during the queries, the lookup throws
        // `CancellationException`. Results from the old lexicon are then neither returned nor
        // cached.
        if (index2 != PinyinLexicon.cachedIndex2 || db != PinyinLexicon.database) {
            throw new CancellationException();
        }
        // Sorted sets become plain lists in comparator order.
        LinkedHashMap map2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            map2.put(entry2.getKey(), CollectionsKt.toList((Iterable) entry2.getValue()));
        }
        // Only unfiltered results are written back to the shared cache, under the same lock used
        // for reading it.
        if (filter == null) {
            AbstractMap candidateCache = PinyinLexicon.candidateCache;
            synchronized (candidateCache) {
                candidateCache.putAll(map2);
            }
        }
        // Fresh results take precedence over cached ones; keys found in neither get an empty list.
        int resultCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(distinctKeys, 10));
        Map linkedHashMap2 = new LinkedHashMap(resultCapacity < 16 ? 16 : resultCapacity);
        for (Object obj2 : distinctKeys) {
            String str4 = (String) obj2;
            List words = (List) map2.get(str4);
            if (words == null) {
                words = (List) cachedWords.get(str4);
                if (words == null) {
                    words = EmptyList.INSTANCE;
                }
            }
            linkedHashMap2.put(obj2, words);
        }
        return linkedHashMap2;
    }

    /**
     * Returns an `IncompleteWordEntryProposal` for an entry whose label key can be completed from
     * the typed digits, and `null` when any check fails.
     */
    private Object proposeIncompleteWord(T9PrefixCandidate entry) {
        String key = AiInputMethodService.decodeLabelKey(entry.fullLabel);
        if (key != null) {
            IncompleteWordRequest request = (IncompleteWordRequest) this.capture;
            String digits = request.digits;
            String completedKey = AiInputMethodService.completeKey(key, digits);
            if (completedKey != null) {
                ArrayList syllables = AiInputMethodService.splitSyllables(key);
                ArrayList completedSyllables = AiInputMethodService.splitSyllables(completedKey);
                String keyDigits = PinyinLexicon.toT9Digits(key);
                String text = entry.text;
                int codePointCount = text.codePointCount(0, text.length());
                boolean hasThreeCharOption = false;
                // The scan for a three-character option runs only in one narrow case: two typed
                // digits, a one-syllable key, single-character text, and key digits exactly one
                // longer than the typed digits.
                if (digits.length() == 2 && syllables.size() == 1 && codePointCount == 1
                        && keyDigits.length() - digits.length() == 1) {
                    for (Object candidate : request.candidates) {
                        String optionText = ((CandidateOption) candidate).text;
                        if (optionText.codePointCount(0, optionText.length()) == 3) {
                            hasThreeCharOption = true;
                            break;
                        }
                    }
                }
                // Both keys must have the same number of syllables and agree on every syllable
                // except the last.
                if (!syllables.isEmpty() && completedSyllables.size() == syllables.size()
                        && CollectionsKt.dropLast(completedSyllables, 1).equals(CollectionsKt.dropLast(syllables, 1))) {
                    // All syllables but the last must be complete
                    List leadingSyllables = CollectionsKt.dropLast(completedSyllables, 1);
                    for (Object syllable : leadingSyllables) {
                        if (!PinyinLexicon.isCompleteSyllable((String) syllable)) {
                            return null;
                        }
                    }
                    CharSequence lastCompleted = (CharSequence) CollectionsKt.lastOrNull(completedSyllables);
                    // The key's last syllable must start with the completed last syllable, and
                    // that completed syllable must be non-blank.
                    if (lastCompleted != null && !StringsKt.isBlank(lastCompleted)
                            && StringsKt.startsWith((String) CollectionsKt.last(syllables),
                                    (String) CollectionsKt.last(completedSyllables), false)) {
                        // The first part passes when the completed last syllable is incomplete, or
                        // when it differs from the key's last syllable and the key digits are
                        // exactly one longer. The second part passes only when the key digits
                        // extend the typed digits, at least four digits were typed or a
                        // three-character option exists, and the syllable count fits the text.
                        if ((!PinyinLexicon.isCompleteSyllable((String) CollectionsKt.last(completedSyllables))
                                || !Intrinsics.areEqual(CollectionsKt.last(syllables), CollectionsKt.last(completedSyllables))
                                && keyDigits.length() == digits.length() + 1)
                                && (keyDigits.length() > digits.length() && StringsKt.startsWith(keyDigits, digits, false)
                                && (digits.length() >= 4 || hasThreeCharOption)
                                && AiInputMethodService.matchesSyllableCount(syllables.size(), text))) {
                            return new IncompleteWordEntryProposal(request.source, entry, completedKey);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up the entry's decoded key and text in the captured map. It returns a `Triple` of
     * entry, typed label and index, or `null` when the key cannot be decoded or the pair is
     * absent.
     */
    private Object resolveProposal(IncompleteWordEntryProposal proposal) {
        Triple triple = null;
        T9PrefixCandidate entry = proposal.entry;
        String key = AiInputMethodService.decodeLabelKey(entry.fullLabel);
        if (key != null) {
            Pair lookupKey = new Pair(key, entry.text);
            Integer index = (Integer) ((Map) this.capture).get(lookupKey);
            if (index != null) {
                triple = new Triple(entry, proposal.typedLabel, index);
            }
        }
        return triple;
    }

    /**
     * Resolves the argument against the captured digit string through the `pinyin_t9` resolver.
     */
    private Object resolveT9Syllables(String it) {
        return ((ResolverPair) this.owner).resolveSingle("pinyin_t9", (String) this.capture, it);
    }

    /**
     * Tries the owner map first and falls back to the captured state's labels; the result is
     * `null` when neither has the candidate.
     */
    private Object labelForCandidate(String candidate) {
        String label = (String) ((LinkedHashMap) this.owner).get(candidate);
        return label == null ? (String) ((T9LookupState) this.capture).candidateLabels.get(candidate) : label;
    }

    /**
     * Same resolver call as case 10, with the digits taken from the captured request.
     */
    private Object resolveSessionSyllables(String it) {
        T9DecodeRequest session = (T9DecodeRequest) this.capture;
        return ((ResolverPair) this.owner).resolveSingle("pinyin_t9", session.digits, it);
    }

    /**
     * True only when the command is not in the owner set and its label does not start with the
     * captured prefix.
     */
    private Object isCommandAvailable(Map.Entry entry) {
        String command = (String) entry.getKey();
        CommandOption option = (CommandOption) entry.getValue();
        return !((LinkedHashSet) this.owner).contains(command)
                && !StringsKt.startsWith(option.label, (String) this.capture, false);
    }

    /**
     * Pairs the candidate with its label's syllables, or returns `null` when the candidate has no
     * label.
     */
    private Object splitCandidateLabel(String candidate) {
        Pair pair = null;
        String label = (String) ((T9LookupState) this.capture).candidateLabels.get(candidate);
        if (label != null) {
            ArrayList syllables = AiInputMethodService.splitSyllables(label);
            pair = new Pair(candidate, syllables);
        }
        return pair;
    }

    /**
     * Compares code points position by position with the captured target. A candidate of the same
     * length that differs in exactly one or two positions is paired with its phrase log score;
     * anything else gives `null`.
     */
    private Object pairNearMatch(String candidate) {
        int[] codePoints = candidate.codePoints().toArray();
        int length = codePoints.length;
        int[] target = (int[]) this.capture;
        if (length == target.length) {
            IntRange indices = ArraysKt.getIndices(codePoints);
            Iterator iterator = indices.iterator();
            int mismatches = 0;
            while (((IntProgressionIterator) iterator).hasNext()) {
                int index = ((IntProgressionIterator) iterator).nextInt();
                if (codePoints[index] != target[index]) {
                    mismatches++;
                }
            }
            // Only candidates differing in one or two characters
            if (1 <= mismatches && mismatches < 3) {
                PinyinPredictor store = PinyinPredictor.instance;
                Context applicationContext = ((AiInputMethodService) this.owner).getApplicationContext();
                Long usage = store.phraseLogScore(applicationContext, candidate, null);
                return new Pair(candidate, usage);
            }
        }
        return null;
    }

    private Object hasCapturedLabel(String candidate) {
        // Uses `Intrinsics.areEqual`, so a candidate with no label matches only when the captured
        // value is also `null`.
        return Intrinsics.areEqual(((T9LookupState) this.owner).candidateLabels.get(candidate), (String) this.capture);
    }

    /**
     * Has three outcomes. Clicking the active role returns to the voice keyboard with its title.
     * Without a user id, a toast is shown and nothing else changes. Any other role is activated
     * and announced.
     */
    private Object onRoleClick(View it) {
        AiInputMethodService service = (AiInputMethodService) this.owner;
        String activeRoleId = service.activeRoleId;
        RoleTool role = (RoleTool) this.capture;
        String id = role.id;
        boolean alreadyActive = Intrinsics.areEqual(activeRoleId, id);
        String title = role.title;
        KeyboardType voice = KeyboardType.VOICE;
        if (alreadyActive) {
            service.pendingRoleTarget = null;
            // Sets the `keyboardType` field directly rather than calling `setKeyboardType`, as the
            // other branch also does.
            service.keyboardType = voice;
            service.setRoleTitle(title);
        } else if (StringsKt.isBlank(service.userId())) {
            service.showToast("登录后可使用角色功能");
            service.updateCandidateView();
        } else {
            service.activeRoleId = id;
            service.activeRoleCommand = role.command;
            service.lastRoleId = id;
            service.lastRoleTitle = title;
            service.pendingRoleTarget = null;
            service.keyboardType = voice;
            // Activating a role clears `roleEnabled`, resets role state and empties the displayed
            // text before the message is shown.
            service.roleEnabled = false;
            service.resetRoleState();
            service.roleDisplayText = "";
            service.showMessage(title.concat("模式已开启"));
        }
        return Unit.INSTANCE;
    }

    // Decides whether a near-identical challenger scores clearly better than the baseline
    // (T9Ranker's scored pairs: evidence and score)
    private Object challengerWins(kotlin.Pair challenger) {
        // Only the first element (the evidence) of each scored pair is read; the second elements
        // are unused here.
        T9CandidateEvidence baseline = (T9CandidateEvidence) ((kotlin.Pair) this.owner).getFirst();
        String baselineText = baseline.text;
        T9CandidateEvidence contender = (T9CandidateEvidence) challenger.getFirst();
        String challengerText = contender.text;
        String query = (String) this.capture;
        boolean baselineEligible = CandidateRanker.isEligible(query, baseline);
        boolean challengerEligible = CandidateRanker.isEligible(query, contender);
        // This flag blocks only the first winning rule below; the second rule can still let a
        // challenger beat such a baseline.
        boolean rimeT9Primary = Intrinsics.areEqual(baseline.source, "RIME_T9") && baseline.sourceOrder == 0 && baseline.independentDecoderSupport;
        if (baselineEligible && challengerEligible) {
            long baselineFrequency = baseline.coherenceWeight;
            if (baselineFrequency > 0L) {
                long challengerFrequency = contender.coherenceWeight;
                if (challengerFrequency > 0L) {
                    int baselineScore = baseline.grammarScore;
                    if (baselineScore != Integer.MIN_VALUE) {
                        int challengerScore = contender.grammarScore;
                        // The baseline must score at most -2250, and neither grammar score may be
                        // `Integer.MIN_VALUE`.
                        if (challengerScore != Integer.MIN_VALUE && baselineScore <= -2250) {
                            int[] baselineCodePoints = baselineText.codePoints().toArray();
                            int[] challengerCodePoints = challengerText.codePoints().toArray();
                            // Texts must be the same length and at least four code points long.
                            if (baselineCodePoints.length >= 4 && challengerCodePoints.length == baselineCodePoints.length) {
                                IntRange indices = ArraysKt.getIndices(baselineCodePoints);
                                Iterator iterator = indices.iterator();
                                int mismatches = 0;
                                while (((IntProgressionIterator) iterator).hasNext()) {
                                    int index = ((IntProgressionIterator) iterator).nextInt();
                                    if (baselineCodePoints[index] != challengerCodePoints[index]) {
                                        mismatches++;
                                    }
                                }
                                if (1 <= mismatches && mismatches < 3) {
                                    // Both gains are computed as `long`, so subtracting large or
                                    // negative values cannot overflow `int`.
                                    long scoreGain = (long) challengerScore - baselineScore;
                                    long frequencyGain = challengerFrequency - baselineFrequency;
                                    // For example, a baseline of -3000 and a challenger of -2450
                                    // give a gain of 550. With weights of 40,000,000 and
                                    // 50,000,000 the frequency gain is 10,000,000, so the
                                    // challenger wins unless `rimeT9Primary` is set. If it is set,
                                    // the challenger needs a score gain of at least 400 and a
                                    // frequency gain of at least 100,000,000.
                                    if (!rimeT9Primary && scoreGain >= 500L && frequencyGain >= -30000000L
                                            || scoreGain >= 400L && frequencyGain >= 100000000L) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
