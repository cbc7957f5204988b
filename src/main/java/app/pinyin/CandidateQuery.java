/*
 * Builds the candidate list for one typed key string by querying several sources in turn and
 * merging them. It reads exact-match and prefix words from PinyinLexicon and the words
 * findByPinyin returns. When every key is a pinyin initial, it also runs a segment lattice that
 * splits the keys into word pieces and ranks whole-string conversions. The allowed conversions are
 * written to the shared result reference before Rime is asked for its own texts, and the status
 * reference is updated as each stage starts. Between stages the cancellation signal and the
 * thread's interrupt flag are checked, so a cancelled query ends with an exception instead of
 * returning.
 */
package app.pinyin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.RimeNative;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;

/**
 * Holds every argument for one query; all the work happens in a(), which returns the merged
 * candidate texts.
 */
public final class CandidateQuery implements Y1.a_2 {

    /**
     * Shared with the caller; a() stores in it the name of the stage being run: exact, prefix,
     * initials, then rime.
     */
    public final Ref.ObjectRef status;
    public final AiInputMethodService service;
    public final String input;
    /**
     * Checked between stages, and through cancellationCheck inside every loop of the lattice.
     */
    public final CancellationSignal signal;
    /**
     * Shared with the caller; it receives the allowed lattice conversions before the Rime lookup
     * starts, and a non-empty value there changes what a() returns.
     */
    public final Ref.ObjectRef result;
    /**
     * Passed unchanged to the Rime candidate lookup.
     */
    public final String schema;
    /**
     * Only its length is used, in the debug performance log.
     */
    public final String sources;

    public CandidateQuery(Ref.ObjectRef status, AiInputMethodService service, String input, CancellationSignal signal, Ref.ObjectRef result, String schema, String sources) {
        this.status = status;
        this.service = service;
        this.input = input;
        this.signal = signal;
        this.result = result;
        this.schema = schema;
        this.sources = sources;
    }

    @Override
    public final Object a() {
        Ref.ObjectRef status = this.status;
        AiInputMethodService service = this.service;
        String input = this.input;
        CancellationSignal signal = this.signal;
        Ref.ObjectRef result = this.result;
        String schema = this.schema;
        String sources = this.sources;
        status.element = "exact";
        PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
        Context context = service.getApplicationContext();
        // Exact-match stage: the lexicon is asked for candidates for the raw input.
        List exactCandidates = lexicon.candidatesFor(96, context, input);
        // Both the signal and the thread's interrupt flag are checked, so cancellation by either
        // means ends the query here, before the prefix stage.
        signal.throwIfCanceled();
        if (Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
        status.element = "prefix";
        Context prefixContext = service.getApplicationContext();
        String normalized = PinyinLexicon.normalizePinyin(input);
        List prefixCandidates;
        prefixLookup:
        {
            // When normalizePinyin returns null, the prefix stage does no lookup and the fallback
            // list is used.
            if (normalized == null) {
                prefixCandidates = O1.A_2.d;
            } else {
                lexicon.openDatabase(prefixContext);
                // Apostrophes are stripped, so inputs such as xi'an and xian share one cache entry
                // and one query.
                String pinyin = kotlin.text.StringsKt.replace(normalized, "'", "", false);
                SQLiteDatabase database = PinyinLexicon.database;
                // A closed database is treated the same as a missing one.
                if (database != null && !database.isOpen()) {
                    database = null;
                }
                if (database == null || kotlin.text.StringsKt.isBlank(pinyin)) {
                    prefixCandidates = O1.A_2.d;
                } else {
                    LruCache2 cache = PinyinLexicon.prefixCache;
                    synchronized (cache) {
                        // Cache reads and writes each run under the cache's own lock. A hit is cut
                        // to 64 entries and leaves the labelled block without touching the
                        // database.
                        List cached = (List) cache.get(pinyin);
                        if (cached != null) {
                            prefixCandidates = kotlin.collections.CollectionsKt.take(cached, 64);
                            break prefixLookup;
                        }
                    }
                    // Both arguments are 64, so the row limit is always 64.
                    int limit = Math.max(64, 64);
                    Object queryResult;
                    try {
                        // The range pinyin >= key AND pinyin < key + '{' selects stored pinyin
                        // that starts with the key and goes on with lowercase letters, because '{'
                        // is the character right after 'z'. For the key ni it covers ni, nian,
                        // ning and so on. Exact matches sort first, then higher weight, then
                        // shorter pinyin, then word text.
                        Cursor cursor = PinyinLexicon.query(database,
                                "SELECT word\nFROM entries\nWHERE pinyin>=? AND pinyin<?\nORDER BY CASE WHEN pinyin=? THEN 0 ELSE 1 END,\n         weight DESC, length(pinyin), word\nLIMIT ?",
                                new String[]{pinyin, pinyin.concat("{"), pinyin, String.valueOf(limit)});
                        Object words;
                        try {
                            List builder = kotlin.collections.CollectionsKt.createListBuilder();
                            // Null and blank words are skipped, so the list can hold fewer rows
                            // than the limit.
                            while (cursor.moveToNext()) {
                                String word = cursor.getString(0);
                                if (word != null && !kotlin.text.StringsKt.isBlank(word)) {
                                    builder.add(word);
                                }
                            }
                            words = kotlin.collections.CollectionsKt.build(builder);
                        } catch (Throwable queryFailure) {
                            kotlin.io.CloseableKt.closeFinally(cursor, queryFailure);
                            throw queryFailure;
                        }
                        // On success the cursor is closed here.
                        cursor.close();
                        queryResult = words;
                    } catch (Throwable error) {
                        queryResult = kotlin.ResultKt.createFailure(error);
                    }
                    // A failed lookup is reported and logged with its key. The stage then carries
                    // on with the fallback list, so the later sources still run.
                    Throwable failure = N1.f_2.a(queryResult);
                    if (failure != null) {
                        PinyinLexicon.reportFailure(failure);
                        Log.w("PinyinInitialLexicon", "complete lexicon prefix query failed pinyin=".concat(pinyin), failure);
                    }
                    List prefixWords = (List) (queryResult instanceof kotlin.Result.Failure ? O1.A_2.d : queryResult);
                    LruCache2 updatedCache = PinyinLexicon.prefixCache;
                    synchronized (updatedCache) {
                        // Stored under the stripped key, so the next identical key is served from
                        // the cache.
                        updatedCache.put(pinyin, prefixWords);
                    }
                    // Capped at 64 entries, the same cap as a cache hit.
                    prefixCandidates = kotlin.collections.CollectionsKt.take(prefixWords, 64);
                }
            }
        }
        // Second cancellation point, before the initials stage.
        signal.throwIfCanceled();
        if (Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
        status.element = "initials";
        PinyinLexicon initialsLexicon = PinyinLexicon.INSTANCE;
        Context initialsContext = service.getApplicationContext();
        // Initials stage: findByPinyin looks up words for the raw input.
        List initialCandidates = initialsLexicon.findByPinyin(initialsContext, input);
        Set excludedWords = CandidateUtils.excludedWords;
        // Wraps PinyinLexicon.fullPinyinInitialCandidates as a function value. It is called once
        // below with the whole list of segment keys and yields a map from key to candidate words.
        coroutine.FunctionAdapter segmentLookup = new coroutine.FunctionAdapter(1, initialsLexicon, PinyinLexicon.class, "fullPinyinInitialCandidates",
                "fullPinyinInitialCandidates$app_release(Ljava/util/List;)Ljava/util/Map;", 0, 10);
        // Bound to the same signal; throwIfCancelled is called with it at every loop level of the
        // lattice, so even long inputs stop soon after cancellation.
        CancellationCheck cancellationCheck = new CancellationCheck(signal, 1);
        int length = input.length();
        // Still empty while the lattice is built, so it also serves as the empty fallback.
        List conversions = O1.A_2.d;
        // The lattice is tried only for inputs of 2 to 128 keys; shorter or longer inputs keep the
        // fallback list as the conversions.
        if (2 <= length && length < 129) {
            int index = 0;
            while (true) {
                // Reached only after every key has passed the initials check below.
                if (index >= input.length()) {
                    CandidateUtils.throwIfCancelled(cancellationCheck);
                    // Collects every substring of 1 to 32 keys, in start-then-end order and
                    // without repeats. For zgr that is z, zg, zgr, g, gr, r.
                    LinkedHashSet segmentKeys = new LinkedHashSet();
                    int maxStart = input.length();
                    int nextStart;
                    for (int start = 0; start < maxStart; start = nextStart) {
                        CandidateUtils.throwIfCancelled(cancellationCheck);
                        nextStart = start + 1;
                        int maxEnd = Math.min(input.length(), start + 32);
                        if (nextStart <= maxEnd) {
                            int end = nextStart;
                            while (true) {
                                String segmentKey = input.substring(start, end);
                                segmentKeys.add(segmentKey);
                                if (end == maxEnd) {
                                    break;
                                }
                                end++;
                            }
                        }
                    }
                    // One batched call covers all collected keys instead of one call per
                    // substring.
                    Map allSegments = (Map) segmentLookup.e(kotlin.collections.CollectionsKt.toList(segmentKeys));
                    CandidateUtils.throwIfCancelled(cancellationCheck);
                    // wordOrder ranks candidates inside a segment and is also used to choose the
                    // repeated-word anchor.
                    SortKeyComparator2 byKey = new SortKeyComparator2(23);
                    FieldComparator thenBy = new FieldComparator(byKey, 20);
                    FieldComparator wordOrder = new FieldComparator(thenBy, 21);
                    int expectedSize = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(segmentKeys, 10));
                    // Presized from the number of keys, with a floor of 16.
                    int capacity = expectedSize < 16 ? 16 : expectedSize;
                    LinkedHashMap segmentCandidates = new LinkedHashMap(capacity);
                    for (Object key : segmentKeys) {
                        String segmentKey = (String) key;
                        CandidateUtils.throwIfCancelled(cancellationCheck);
                        // Keys missing from the map fall back to the fallback list.
                        Iterable candidates = (List) allSegments.get(segmentKey);
                        if (candidates == null) {
                            candidates = conversions;
                        }
                        ArrayList matching = new ArrayList();
                        for (Object candidate : candidates) {
                            // Keeps only the candidates that isZhuyinWord accepts for this key.
                            // The kept words are sorted by wordOrder, then de-duplicated on the
                            // text and pinyin pair so the first, best-ranked copy stays, then cut
                            // to 32 per key.
                            if (CandidateUtils.isZhuyinWord(segmentKey, (Word4) candidate)) {
                                matching.add(candidate);
                            }
                        }
                        Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(matching, wordOrder);
                        HashSet seen = new HashSet();
                        ArrayList uniqueWords = new ArrayList();
                        for (Object candidate : sorted) {
                            Word4 word = (Word4) candidate;
                            if (seen.add(new Pair(word.text, word.pinyin))) {
                                uniqueWords.add(candidate);
                            }
                        }
                        segmentCandidates.put(key, kotlin.collections.CollectionsKt.take(uniqueWords, 32));
                    }
                    // Candidates for the whole input exist only when the input has at most 32
                    // keys, because longer substrings were never collected.
                    Iterable fullCandidates = (List) segmentCandidates.get(input);
                    if (fullCandidates == null) {
                        fullCandidates = conversions;
                    }
                    ArrayList fullPinyinConversions = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fullCandidates, 10));
                    for (Word4 word : (Iterable<Word4>) fullCandidates) {
                        String fullText = word.text;
                        int fullEnd = input.length();
                        String fullPinyin = word.pinyin;
                        // Each whole-input word becomes a one-segment conversion spanning keys 0
                        // to the input length, scored by scoreWord with that length.
                        List segments = kotlin.collections.CollectionsKt.listOf(new Segment2(0, fullEnd, fullText, fullPinyin));
                        double score = CandidateUtils.scoreWord(word, input.length());
                        fullPinyinConversions.add(new ConversionResult(fullText, fullPinyin, segments, score));
                    }
                    // Keeps the first conversion for each text, then at most two of them.
                    HashSet seenTexts = new HashSet();
                    ArrayList distinctFullWords = new ArrayList();
                    for (Object conversion : fullPinyinConversions) {
                        if (seenTexts.add(((ConversionResult) conversion).text)) {
                            distinctFullWords.add(conversion);
                        }
                    }
                    List fullConversions = kotlin.collections.CollectionsKt.take(distinctFullWords, 2);
                    // When every key is the same initial, build one conversion from a repeated word.
                    ConversionResult repeatedConversion;
                    repeatedInitial:
                    {
                        notRepeated:
                        {
                            // Needs at least three keys that all equal the first one: bbb
                            // qualifies, while bb and bbc do not.
                            if (input.length() >= 3) {
                                for (int position = 0; position < input.length(); position++) {
                                    if (input.charAt(position) != input.charAt(0)) {
                                        break notRepeated;
                                    }
                                }
                                List singleInitialCandidates = (List) segmentCandidates.get(kotlin.text.StringsKt.take(input, 1));
                                if (singleInitialCandidates == null) {
                                    singleInitialCandidates = conversions;
                                }
                                ArrayList allWords = O1.t_2.m(segmentCandidates.values());
                                ArrayList repeatedWords = new ArrayList();
                                wordLoop:
                                for (Object element : allWords) {
                                    Word4 candidate = (Word4) element;
                                    CandidateUtils.throwIfCancelled(cancellationCheck);
                                    List parts = kotlin.text.StringsKt.split(candidate.pinyin, new char[]{'\''}, false, 0);
                                    // A word qualifies when its pinyin splits on apostrophes into
                                    // two or more identical syllables and some single-key
                                    // candidate has that syllable as its pinyin. That candidate's
                                    // text, repeated once per syllable, must also equal the word's
                                    // text. For example, a word XX with pinyin ba'ba matches a
                                    // single word X with pinyin ba.
                                    if (parts.size() >= 2 && kotlin.collections.CollectionsKt.distinct(parts).size() == 1 && !singleInitialCandidates.isEmpty()) {
                                        Iterator it = singleInitialCandidates.iterator();
                                        Word4 source;
                                        do {
                                            if (!it.hasNext()) {
                                                continue wordLoop;
                                            }
                                            source = (Word4) it.next();
                                        } while (!source.pinyin.equals(parts.get(0))
                                                || !Objects.equals(kotlin.text.StringsKt.repeat(source.text, parts.size()), candidate.text));
                                        repeatedWords.add(element);
                                    }
                                }
                                // The best repeated word under wordOrder becomes the anchor; with
                                // none, repeatedConversion ends up null.
                                Word4 anchor = (Word4) kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.sortedWith(repeatedWords, wordOrder));
                                if (anchor != null) {
                                    List anchorParts = kotlin.text.StringsKt.split(anchor.pinyin, new char[]{'\''}, false, 0);
                                    // This search repeats the test that admitted the anchor, so a
                                    // match exists and the exception is not reached.
                                    Iterator it = singleInitialCandidates.iterator();
                                    Word4 firstSyllable;
                                    do {
                                        if (!it.hasNext()) {
                                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                        }
                                        firstSyllable = (Word4) it.next();
                                    } while (!firstSyllable.pinyin.equals(anchorParts.get(0))
                                            || !Objects.equals(kotlin.text.StringsKt.repeat(firstSyllable.text, anchorParts.size()), anchor.text));
                                    ArrayList combined = new ArrayList();
                                    double totalScore = 0.0;
                                    int nextPosition;
                                    // Tiles the input with the anchor wherever its whole syllable
                                    // count still fits and fills the rest with the single word.
                                    // For bbbbb and a two-syllable anchor, the pieces cover keys
                                    // 0-2, 2-4 and 4-5. The score is the sum of scoreWord for each
                                    // piece with its key count.
                                    for (int position = 0; position < input.length(); position = nextPosition) {
                                        CandidateUtils.throwIfCancelled(cancellationCheck);
                                        Word4 piece;
                                        if (anchorParts.size() + position <= input.length()) {
                                            piece = anchor;
                                        } else {
                                            piece = firstSyllable;
                                        }
                                        int pieceLength;
                                        if (piece == anchor) {
                                            pieceLength = anchorParts.size();
                                        } else {
                                            pieceLength = 1;
                                        }
                                        String pieceText = piece.text;
                                        nextPosition = position + pieceLength;
                                        String piecePinyin = piece.pinyin;
                                        combined.add(new Segment2(position, nextPosition, pieceText, piecePinyin));
                                        totalScore = CandidateUtils.scoreWord(piece, pieceLength) + totalScore;
                                    }
                                    String combinedText = O1.r_2.F(combined, "", null, null, new LambdaMapper(1), 30);
                                    String combinedPinyin = O1.r_2.F(combined, "'", null, null, new LambdaMapper(2), 30);
                                    repeatedConversion = new ConversionResult(combinedText, combinedPinyin, combined, totalScore);
                                    break repeatedInitial;
                                }
                            }
                        }
                        repeatedConversion = null;
                    }
                    // Two distinct whole-input words are enough, so the lattice is skipped and
                    // only they are merged with the repeated conversion.
                    if (fullConversions.size() == 2) {
                        conversions = CandidateUtils.mergeCandidates(repeatedConversion, fullConversions);
                        break;
                    }
                    // Segment lattice: keeps the 12 best conversions ending at each position.
                    int lastIndex = input.length();
                    // One list per end position from 0 to n. Position 0 holds a single seed with
                    // empty text and score 0, which every path extends.
                    int slots = lastIndex + 1;
                    List[] conversionsByEnd = new List[slots];
                    for (int i = 0; i < slots; i++) {
                        conversionsByEnd[i] = new ArrayList();
                    }
                    conversionsByEnd[0].add(new ConversionResult("", "", conversions, 0.0));
                    int inputLength = input.length();
                    if (1 <= inputLength) {
                        // For each end, every start up to 32 keys back is tried, and each
                        // candidate word for that span extends every kept conversion that ends at
                        // the start.
                        int segmentEnd = 1;
                        while (true) {
                            CandidateUtils.throwIfCancelled(cancellationCheck);
                            List bestEnding = conversionsByEnd[segmentEnd];
                            for (int segmentStart = Math.max(0, segmentEnd - 32); segmentStart < segmentEnd; segmentStart++) {
                                CandidateUtils.throwIfCancelled(cancellationCheck);
                                String segmentKey = input.substring(segmentStart, segmentEnd);
                                List candidates = (List) segmentCandidates.get(segmentKey);
                                if (candidates == null) {
                                    candidates = conversions;
                                }
                                for (Word4 word : (List<Word4>) candidates) {
                                    CandidateUtils.throwIfCancelled(cancellationCheck);
                                    String wordText = word.text;
                                    String wordPinyin = word.pinyin;
                                    Segment2 segment = new Segment2(segmentStart, segmentEnd, wordText, wordPinyin);
                                    double wordScore = CandidateUtils.scoreWord(word, segmentEnd - segmentStart);
                                    for (Iterator previousIt = conversionsByEnd[segmentStart].iterator(); previousIt.hasNext();) {
                                        ConversionResult previous = (ConversionResult) previousIt.next();
                                        double total = previous.score + wordScore;
                                        // Each list is sorted best first, so once it holds 12
                                        // entries a total below its last score cannot enter and is
                                        // skipped before any strings are built.
                                        if (bestEnding.size() == 12 && total < ((ConversionResult) kotlin.collections.CollectionsKt.last(bestEnding)).score) {
                                            continue;
                                        }
                                        String joinedText = previous.text + word.text;
                                        String previousPinyin = previous.pinyin;
                                        // The first segment takes the word pinyin as is; later
                                        // segments are joined with an apostrophe.
                                        String joinedPinyin = previousPinyin.length() == 0 ? wordPinyin : previousPinyin + '\'' + wordPinyin;
                                        ArrayList joinedSegments = O1.r_2.N(previous.segments, segment);
                                        ConversionResult newResult = new ConversionResult(joinedText, joinedPinyin, joinedSegments, total);
                                        // Looks for a kept conversion with the same text, so each
                                        // text appears at most once per end position.
                                        Iterator existingIt = bestEnding.iterator();
                                        int existingIndex = 0;
                                        String newText;
                                        while (true) {
                                            boolean hasNext = existingIt.hasNext();
                                            newText = newResult.text;
                                            if (!hasNext) {
                                                existingIndex = -1;
                                                break;
                                            }
                                            if (Objects.equals(((ConversionResult) existingIt.next()).text, newText)) {
                                                break;
                                            }
                                            existingIndex++;
                                        }
                                        String newPinyin = newResult.pinyin;
                                        double newScore = newResult.score;
                                        if (existingIndex >= 0) {
                                            ConversionResult existing = (ConversionResult) bestEnding.get(existingIndex);
                                            // Ranking is higher score first, then smaller text,
                                            // then smaller pinyin. An existing entry that ranks at
                                            // least as well as the new one stays, and the new one
                                            // is dropped. Otherwise the existing entry is removed
                                            // before insertion, so an existing score of 3.0 gives
                                            // way to a new 3.5.
                                            int order = kotlin.comparisons.ComparisonsKt.compareValues(existing.score, newScore);
                                            if (order == 0) {
                                                order = kotlin.comparisons.ComparisonsKt.compareValues(newText, existing.text);
                                            }
                                            if (order == 0) {
                                                order = kotlin.comparisons.ComparisonsKt.compareValues(newPinyin, existing.pinyin);
                                            }
                                            if (order >= 0) {
                                                continue;
                                            }
                                            bestEnding.remove(existingIndex);
                                        }
                                        // Inserts before the first entry that ranks below the new
                                        // one, or appends, so the list stays in ranked order.
                                        Iterator insertIt = bestEnding.iterator();
                                        int insertIndex = 0;
                                        while (true) {
                                            if (!insertIt.hasNext()) {
                                                insertIndex = -1;
                                                break;
                                            }
                                            ConversionResult existing = (ConversionResult) insertIt.next();
                                            int order = kotlin.comparisons.ComparisonsKt.compareValues(existing.score, newScore);
                                            if (order == 0) {
                                                order = kotlin.comparisons.ComparisonsKt.compareValues(newText, existing.text);
                                            }
                                            if (order == 0) {
                                                order = kotlin.comparisons.ComparisonsKt.compareValues(newPinyin, existing.pinyin);
                                            }
                                            if (order < 0) {
                                                break;
                                            }
                                            insertIndex++;
                                        }
                                        if (insertIndex < 0) {
                                            bestEnding.add(newResult);
                                        } else {
                                            bestEnding.add(insertIndex, newResult);
                                        }
                                        // Drops the lowest-ranked entry to keep at most 12.
                                        if (bestEnding.size() > 12) {
                                            bestEnding.remove(kotlin.collections.CollectionsKt.getLastIndex(bestEnding));
                                        }
                                    }
                                }
                            }
                            if (segmentEnd == inputLength) {
                                break;
                            }
                            segmentEnd++;
                        }
                    }
                    CandidateUtils.throwIfCancelled(cancellationCheck);
                    if (slots == 0) {
                        throw new NoSuchElementException("Array is empty.");
                    }
                    // The whole-input conversions and the ranked conversions that end at the last
                    // key are combined and passed to mergeCandidates along with the
                    // repeated-initial conversion.
                    conversions = CandidateUtils.mergeCandidates(repeatedConversion, O1.r_2.M(fullConversions, conversionsByEnd[lastIndex]));
                    break;
                }
                // A key outside this initials set ends the scan, and the fallback list stays as
                // the conversions. For example, nh goes on, while ni stops at i.
                if (!kotlin.text.StringsKt.contains("bpmfdtnlgkhjqxrzcswy", input.charAt(index), false)) {
                    break;
                }
                index++;
            }
        }
        // Conversions whose text the service rejects through isCandidateAllowed are dropped.
        ArrayList exactFastPathResults = new ArrayList();
        for (Object conversion : conversions) {
            if (service.isCandidateAllowed(((ConversionResult) conversion).text)) {
                exactFastPathResults.add(conversion);
            }
        }
        // Published before the Rime call, so the shared reference already holds the conversions
        // while the native lookup runs.
        result.element = exactFastPathResults;
        status.element = "rime";
        // Rime stage: the native engine returns candidate texts for the input under the given
        // schema.
        List rime = RimeNative.instance.getCandidateTexts(input, schema);
        // Level 3 is Android's DEBUG level; the per-source counts are logged only when that level
        // is enabled for the tag.
        if (Log.isLoggable("AiImeTypingPerf", 3)) {
            Log.d("AiImeTypingPerf", "fullSources keys=" + sources.length() + " exact=" + exactCandidates.size() + " prefix=" + prefixCandidates.size() + " initials=" + initialCandidates.size() + " rime=" + rime.size() + " nativeStatus=" + RimeNative.status);
        }
        // The four source lists are given in the order exact, prefix, initials, Rime, and distinct
        // keeps the first copy of each text.
        Iterable ordered = kotlin.collections.CollectionsKt.distinct(O1.r_2.M(O1.r_2.M(O1.r_2.M(exactCandidates, prefixCandidates), initialCandidates), rime));
        // When allowed conversions exist, a complete phrase and a repeated word are moved to the
        // front.
        if (!((List) result.element).isEmpty()) {
            String completePhrase = null;
            Iterator orderedIt = ordered.iterator();
            while (orderedIt.hasNext()) {
                String phrase = (String) orderedIt.next();
                // The complete phrase is the first source text that matchesInputLength accepts for
                // the key count; without one, the top conversion's text is used.
                if (AiInputMethodService.matchesInputLength(input.length(), phrase)) {
                    completePhrase = phrase;
                    break;
                }
            }
            if (completePhrase == null) {
                completePhrase = ((ConversionResult) kotlin.collections.CollectionsKt.first((List) result.element)).text;
            }
            ConversionResult repeatedWord = null;
            for (Object element : (Iterable) result.element) {
                ConversionResult candidate = (ConversionResult) element;
                String candidateText = candidate.text;
                // A repeated word has three or more code points that are all the same. Counting
                // code points makes a surrogate pair count as one character.
                if (candidateText.codePointCount(0, candidateText.length()) >= 3 && candidate.text.codePoints().distinct().count() == 1L) {
                    repeatedWord = candidate;
                    break;
                }
            }
            String repeatedText = repeatedWord != null ? repeatedWord.text : null;
            // Final order is the complete phrase, the repeated word if any, the ordered sources,
            // then the conversion texts, with later duplicates removed by distinct.
            ArrayList cachedCandidates = O1.r_2.M(O1.r_2.M(kotlin.collections.CollectionsKt.listOf(completePhrase), kotlin.collections.CollectionsKt.listOfNotNull(repeatedText)), ordered);
            Iterable acceptedResults = (Iterable) result.element;
            ArrayList texts = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(acceptedResults, 10));
            for (ConversionResult accepted : (Iterable<ConversionResult>) acceptedResults) {
                texts.add(accepted.text);
            }
            return kotlin.collections.CollectionsKt.distinct(O1.r_2.M(cachedCandidates, texts));
        }
        // With no allowed conversions, only the merged source texts are returned.
        return ordered;
    }
}
