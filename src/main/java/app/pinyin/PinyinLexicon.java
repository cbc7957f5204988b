/*
 * Answers pinyin and T9 lookups from one shared store that opens on demand. openDatabase fills the
 * static fields digitIndex, cachedIndex2, database, copyLock and state; every lookup reads them
 * into locals and answers empty while they are null, so the instance methods open first and the
 * static ones just return nothing before that. Most word paths end in queryBatch: pinyin strings
 * become apostrophe-free SQL keys, rows come back with their syllable lengths, decodeWord restores
 * the apostrophes, and candidateOf shapes them for the T9 bar. Letters become digits only through
 * toDigits, and cancellation travels in the cancelSignal thread-local, which
 * runWithCancellationSignal sets and the loops and queries check.
 */
package app.pinyin;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.util.Log;

import app.engine.T9PathIndexReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's pinyin lexicon: the SQLite table {@code entries (pinyin, syllable_lengths, word, weight)}
 * shipped as an asset, and two T9 path indexes (full digits and initial digits to pinyin), with the
 * caches and the per-thread cancellation signal the lookups share. Opened once by
 * {@link #openDatabase(Context)}; until then every lookup answers empty.
 */
public final class PinyinLexicon {
    /**
     * openDatabase is synchronized on this single instance, so callers racing to open it wait for
     * each other.
     */
    public static final PinyinLexicon INSTANCE = new PinyinLexicon();

    /**
     * SQLite opens a file path, not an asset stream, so the database asset is copied into app
     * storage while the manifest and both indexes are read straight into memory.
     */
    static final String DATABASE_ASSET = "rime/minimal/t9_lexicon.db";
    static final String DIGIT_INDEX_ASSET = "rime/minimal/t9_lexicon_digits.t9path";
    static final String INITIALS_INDEX_ASSET = "rime/minimal/t9_lexicon_initials.t9path";
    static final String MANIFEST_ASSET = "rime/minimal/t9_lexicon.manifest";

    /**
     * Per thread, so each lookup thread carries its own signal; with none set, that thread's
     * lookups can only be stopped by an interrupt.
     */
    public static final ThreadLocal<CancellationSignal> cancelSignal = new ThreadLocal<>();
    /**
     * Null until openDatabase succeeds; readers copy it into a local and check isOpen before each
     * query.
     */
    public static volatile SQLiteDatabase database;
    /** The load status (FullLexiconState): READY once the files matched the manifest and opened. */
    public static volatile LexiconState state = new LexiconState(null, null, 0L, 0L, null, 0L, 63);
    /** Digits of the syllable initials to full pinyin ("64" to "ni'hao"). */
    public static volatile FullLexiconReader cachedIndex2;
    /** Digits of the full pinyin to pinyin ("64426" to "ni'hao"). */
    public static volatile FullLexiconReader digitIndex;
    public static final LruCache2 lexiconCache = new LruCache2(2048, 0.75f, true, 4);
    public static final LruCache2 candidateCache = new LruCache2(256, 0.75f, true, 19);
    public static final LruCache2 cache = new LruCache2(256, 0.75f, true, 20);
    public static final LruCache2 prefixCache = new LruCache2(256, 0.75f, true, 13);
    /** Syllable to frequency (the weight of its best single-character word). */
    public static final Map<String, Integer> copyLock = new ConcurrentHashMap<>();
    /**
     * A copy taken at class initialization, read by the validity checks, segment and
     * syllableDigits.
     */
    public static final Set<String> syllables = new HashSet<>(PinyinReadings.readings);
    /**
     * Left out of syllableDigits, so canSegment and queryCandidates never use these syllables' own
     * digit spellings; isExcludedSyllable reads the same set.
     */
    public static final Set<String> excludedSyllables = new HashSet<>(Arrays.asList("m", "n", "ng", "hm", "hng"));
    public static final Set<String> singleLetterExclusions = new HashSet<>(Arrays.asList("a", "o", "e"));
    /**
     * isAbbreviation accepts any single one of these letters as a syllable; zh, ch and sh are
     * checked separately.
     */
    static final String INITIALS = "bpmfdtnlgkhjqxrzcsyw";

    private PinyinLexicon() {
    }

    /**
     * Reads the volatile state once; in this class only the success path of openDatabase assigns a
     * READY state.
     */
    public static boolean isReady() {
        return state.status == LoadState.READY;
    }

    /**
     * Opens the lexicon from the assets once, checked against its manifest: the digits index must
     * be the one it names, the database file is copied when its size or SHA-256 differs, and the
     * opened database must hold the manifest's entry count.
     */
    public final synchronized void openDatabase(Context context) {
        // Returns at once after a successful open; otherwise the checks below run again on each
        // call.
        if (isReady()) {
            return;
        }
        try {
            AssetManager assets = context.getAssets();
            // The manifest comes first because its sizes, hashes and entry count are what
            // everything after is checked against; the LOADING state records them before the heavy
            // reads.
            FullLexiconManifest manifest = readManifest(new String(readAll(assets.open(MANIFEST_ASSET)), StandardCharsets.UTF_8));
            state = new LexiconState(LoadState.LOADING, manifest.version, manifest.entryCount, 0L, manifest.databaseSha256, manifest.pathCount, "");
            byte[] path = readAll(assets.open(DIGIT_INDEX_ASSET));
            // Hashes are compared with plain String.equals, so the manifest must store them in the
            // same lowercase hex that sha256 produces; a mismatch throws into the catch below.
            if (path.length != manifest.pathSize || !sha256(path).equals(manifest.pathSha256)) {
                throw new IllegalStateException("complete T9 path index does not match its manifest");
            }
            FullLexiconReader digits = T9PathIndexReader.readIndex(path);
            FullLexiconReader initials = T9PathIndexReader.readIndex(readAll(assets.open(INITIALS_INDEX_ASSET)));
            // A missing file has length 0, so a size mismatch skips hashing and goes straight to
            // copying; a file of the right size is read and hashed in full on every open.
            File file = new File(context.getNoBackupFilesDir(), "t9_lexicon.db");
            if (file.length() != manifest.databaseSize || !sha256(readAll(new FileInputStream(file))).equals(manifest.databaseSha256)) {
                // try-with-resources closes both streams, and FileOutputStream truncates the old
                // file, so a stale copy is fully replaced.
                try (InputStream in = assets.open(DATABASE_ASSET); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // Opened read-only; nothing in this class writes to the lexicon.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            long count = DatabaseUtils.queryNumEntries(db, "entries");
            // The handle is closed before throwing, so a failed count leaves no open database that
            // no field refers to.
            if (count != manifest.entryCount) {
                db.close();
                throw new IllegalStateException("lexicon holds " + count + " of " + manifest.entryCount + " entries");
            }
            // length(syllable_lengths)=1 keeps rows with a single length byte, that is
            // one-syllable words, and each pinyin keeps its highest weight: rows ni/你 at 900 and
            // ni/泥 at 300 store ni = 900.
            try (Cursor cursor = db.rawQuery("SELECT pinyin, MAX(weight) FROM entries WHERE length(syllable_lengths)=1 GROUP BY pinyin", null)) {
                while (cursor.moveToNext()) {
                    copyLock.put(cursor.getString(0), cursor.getInt(1));
                }
            }
            // The fields are published only after every check has passed, and state turns READY
            // last, so a reader that sees READY through the volatile also sees the database and
            // both indexes.
            digitIndex = digits;
            cachedIndex2 = initials;
            database = db;
            state = new LexiconState(LoadState.READY, manifest.version, manifest.entryCount, count, manifest.databaseSha256, manifest.pathCount, "");
        } catch (Exception e) {
            // The exception text is kept in the state and the failure goes to reportFailure;
            // database and both indexes keep whatever they held before, since they are assigned
            // only on success.
            state = LexiconState.copy(state, null, 0L, null, 0L, String.valueOf(e), 2 | 4 | 16 | 32);
            reportFailure(e);
        }
    }

    /** The manifest's "key=value" lines (LambdaMapper 23; other lines are skipped). */
    static FullLexiconManifest readManifest(String raw) {
        // Each line is trimmed, which also drops a trailing carriage return, and LambdaMapper(23)
        // gives a tuples.Pair or null; a key given twice keeps its last value.
        Map<Object, Object> fields = new HashMap<>();
        for (String line : raw.split("\n")) {
            tuples.Pair field = (tuples.Pair) new LambdaMapper(23).invoke(line.trim());
            if (field != null) {
                fields.put(field.first, field.second);
            }
        }
        // Numeric fields missing from the manifest become -1 through number, and a non-numeric
        // value throws NumberFormatException, which openDatabase catches as a failed load;
        // path_format is narrowed to int.
        return new FullLexiconManifest(raw, (String) fields.get("version"), number(fields, "entry_count"), number(fields, "database_size"),
                (String) fields.get("database_sha256"), (int) number(fields, "path_format"), number(fields, "path_count"),
                number(fields, "path_size"), (String) fields.get("path_sha256"));
    }

    static long number(Map<Object, Object> fields, String key) {
        // entry_count=42 yields 42, while a key absent from the map yields -1.
        Object value = fields.get(key);
        return value == null ? -1L : Long.parseLong((String) value);
    }

    /** Lowercase hex SHA-256, a byte at a time through LambdaMapper 25. */
    static String sha256(byte[] data) throws java.security.NoSuchAlgorithmException {
        return O1.p_2.o(java.security.MessageDigest.getInstance("SHA-256").digest(data), "", new LambdaMapper(25), 30);
    }

    /**
     * Takes ownership of the stream: try-with-resources closes it even when reading fails, and the
     * whole content is held in memory.
     */
    static byte[] readAll(InputStream stream) throws java.io.IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // With a non-empty buffer read never returns 0, so the loop ends only at -1, the end
            // of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static void reportFailure(Throwable failure) {
        Log.w("PinyinLexicon", "lexicon failure", failure);
    }

    public static String buildCacheKey() {
        // The volatile is read once into a local, so a load finishing between the null test and
        // the checksum read cannot mix two values; every reader of these fields follows the same
        // pattern.
        FullLexiconReader index = digitIndex;
        return index == null ? "" : index.checksum;
    }

    // ---- cancellation

    public static Object runWithCancellationSignal(CancellationSignal signal, kotlin.jvm.functions.Function0 task) {
        // The previous signal is saved and restored in finally, so nested calls each see their own
        // signal and the outer one returns once the inner call ends.
        CancellationSignal previous = cancelSignal.get();
        cancelSignal.set(signal);
        try {
            // A signal that is already cancelled stops the task before it starts, with
            // CancellationSignal's OperationCanceledException.
            signal.throwIfCanceled();
            return task.invoke();
        } finally {
            if (previous == null) {
                // remove rather than set(null), so a pooled thread keeps no entry after the
                // outermost call ends.
                cancelSignal.remove();
            } else {
                cancelSignal.set(previous);
            }
        }
    }

    public static void checkCancelled() {
        // There are two sources: the thread's signal throws OperationCanceledException, and an
        // interrupt throws CancellationException. isInterrupted does not clear the flag, so every
        // later check on that thread throws again.
        CancellationSignal signal = cancelSignal.get();
        if (signal != null) {
            signal.throwIfCanceled();
        }
        if (Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
    }

    public static void checkAbort() {
        checkCancelled();
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] args) {
        // Passing the thread's signal to SQLite lets a cancel abort a query that is already
        // running; with no signal set, the query runs to the end. rawQuery2 and query forward here
        // unchanged.
        return db.rawQuery(sql, args, cancelSignal.get());
    }

    public static Cursor rawQuery2(SQLiteDatabase db, String sql, String[] args) {
        return rawQuery(db, sql, args);
    }

    public static Cursor query(SQLiteDatabase db, String sql, String[] args) {
        return rawQuery(db, sql, args);
    }

    // ---- spelling and digits

    /** Pinyin letters to T9 digits ("ni'hao" gives "64426"); digits stay, anything else is dropped. */
    public static String toDigits(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = Character.toLowerCase(text.charAt(i));
            // ü is lowered first and then read as v, so Lü gives 58. Apostrophes, spaces and other
            // characters vanish while digits stay, so ni3 gives 643.
            if (c == 'ü') {
                c = 'v';
            }
            if ('a' <= c && c <= 'z') {
                sb.append("22233344455566677778889999".charAt(c - 'a'));
            } else if ('0' <= c && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * normalizeKey, toT9Digits, pathToDigits, labelDigits, pinyinDigits and toQueryKey all return
     * toDigits unchanged, so a change to its table moves every one of them together.
     */
    public static String normalizeKey(String text) {
        return toDigits(text);
    }

    public static String toT9Digits(String text) {
        return toDigits(text);
    }

    public static String pathToDigits(String text) {
        return toDigits(text);
    }

    public static String labelDigits(String text) {
        return toDigits(text);
    }

    public static String pinyinDigits(String text) {
        return toDigits(text);
    }

    /** Initials ("nh") to the key of the initials index ("64"). */
    public static String toQueryKey(String initials) {
        return toDigits(initials);
    }

    /** Lower-cased, trimmed, apostrophes removed. */
    public static String normalize(String label) {
        // For example, " Ni'Hao " gives nihao and Lü gives lv, the apostrophe-free form the pinyin
        // column holds; unlike normalizePinyin, other characters are kept.
        return label.trim().toLowerCase(Locale.ROOT).replace('ü', 'v').replace("'", "");
    }

    /** Lower-cased pinyin with single apostrophes between syllables, or null if it holds anything else. */
    public static String normalizePinyin(String text) {
        String lower = text.trim().toLowerCase(Locale.ROOT).replace('ü', 'v');
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if (c == '\'') {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\'') {
                    sb.append(c);
                }
            } else if ('a' <= c && c <= 'z') {
                sb.append(c);
            } else {
                return null;
            }
        }
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\'') {
            sb.setLength(sb.length() - 1);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    static List<String> split(String pinyin) {
        // Empty parts are skipped, so ni''hao and 'ni'hao both give [ni, hao].
        ArrayList<String> parts = new ArrayList<>();
        for (String part : pinyin.split("'")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    /** True when every apostrophe-separated part is a pinyin syllable. */
    public static boolean isValidPinyin(String text) {
        // Syllables must already be separated by apostrophes: ni'hao is checked part by part,
        // while nihao is checked as a single part.
        List<String> parts = split(text.trim().toLowerCase(Locale.ROOT));
        if (parts.isEmpty()) {
            return false;
        }
        for (String part : parts) {
            if (!syllables.contains(part)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidSyllable(String syllable) {
        // isValidSyllable and isCompleteSyllable ask the same question of the same set.
        return syllables.contains(syllable);
    }

    public static boolean isCompleteSyllable(String syllable) {
        return syllables.contains(syllable);
    }

    public static boolean isExcludedSyllable(String syllable) {
        return excludedSyllables.contains(syllable);
    }

    /** True for a label made only of initials, e.g. "n'h" or "zh". */
    public static boolean isAbbreviation(String label) {
        // Case matters because INITIALS is lower-case, so N'H is false. n'h and zh'h are true,
        // while ni is false, being two letters other than zh, ch or sh.
        List<String> parts = split(label);
        if (parts.isEmpty()) {
            return false;
        }
        for (String part : parts) {
            boolean initial = part.length() == 1 ? INITIALS.indexOf(part.charAt(0)) >= 0
                    : part.equals("zh") || part.equals("ch") || part.equals("sh");
            if (!initial) {
                return false;
            }
        }
        return true;
    }

    /** Whether digits from offset on split into digit spellings of syllables; memo maps offset to the answer. */
    public static boolean canSegment(int offset, String digits, LinkedHashMap memo) {
        // memo is keyed by offset alone, so a memo serves one digits string only; reaching the end
        // counts as a full split.
        if (offset >= digits.length()) {
            return true;
        }
        Boolean known = (Boolean) memo.get(offset);
        if (known != null) {
            return known;
        }
        boolean result = false;
        // Pieces of 1 to 6 digits are tried, and the loop stops at the first one that leads to a
        // full split; for 64426, the piece 64 (ni) leaves 426 (hao), which completes it.
        for (int end = offset + 1; end <= Math.min(digits.length(), offset + 6) && !result; end++) {
            result = syllableDigits().contains(digits.substring(offset, end)) && canSegment(end, digits, memo);
        }
        memo.put(offset, result);
        return result;
    }

    /**
     * Built lazily. Two threads may both build it, but they build equal sets, and the volatile
     * write publishes a set that is already full. Syllables sharing digits, such as ni and mi at
     * 64, share one entry.
     */
    private static volatile Set<String> syllableDigits;

    static Set<String> syllableDigits() {
        Set<String> set = syllableDigits;
        if (set == null) {
            set = new HashSet<>();
            for (String syllable : syllables) {
                if (!excludedSyllables.contains(syllable)) {
                    set.add(toDigits(syllable));
                }
            }
            syllableDigits = set;
        }
        return set;
    }

    /**
     * Best split of input from offset into syllables, at most depth syllables deep; memo maps an
     * offset to its best split (null when none). Fewer standalone vowels win, then fewer syllables,
     * then the higher score.
     */
    public static Segmentation segment(int offset, int depth, String input, LinkedHashMap memo) {
        // The end of the input succeeds before the depth test, so a split that uses its last
        // allowed syllable still counts.
        if (offset == input.length()) {
            return new Segmentation(Collections.emptyList(), 0L, 0);
        }
        if (depth <= 0) {
            return null;
        }
        // containsKey rather than get, so a remembered null, meaning no split from this offset, is
        // reused as well.
        if (memo.containsKey(offset)) {
            return (Segmentation) memo.get(offset);
        }
        Segmentation best = null;
        SyllableSegmenter next = new SyllableSegmenter(offset, depth, input, memo);
        // Only prefixes of 1 to 6 letters that are in syllables are tried; each goes to
        // SyllableSegmenter, and a null back means no split through that syllable.
        for (int end = offset + 1; end <= Math.min(input.length(), offset + 6); end++) {
            String syllable = input.substring(offset, end);
            if (!syllables.contains(syllable)) {
                continue;
            }
            Segmentation found = (Segmentation) next.invoke(syllable);
            if (found != null && (best == null || better(found, best))) {
                best = found;
            }
        }
        memo.put(offset, best);
        return best;
    }

    /**
     * On a full tie the earlier split stays, and that is the one with the shorter first syllable
     * because end grows; with equal standalone-vowel counts, xian in one part beats xi'an in two.
     */
    private static boolean better(Segmentation found, Segmentation best) {
        if (found.standaloneVowelCount != best.standaloneVowelCount) {
            return found.standaloneVowelCount < best.standaloneVowelCount;
        }
        int parts = ((List) found.parts).size();
        int bestParts = ((List) best.parts).size();
        return parts != bestParts ? parts < bestParts : found.score > best.score;
    }

    /** The most frequent single syllable spelled by these digits, else the first indexed pinyin. */
    public static String digitsToPinyin(String digits) {
        String best = null;
        int bestFrequency = -1;
        // Every reading is scanned and its digits recomputed on each call. The strict > keeps the
        // first reading met when frequencies are equal, and starting at -1 lets a reading with
        // frequency 0 still win; for 64, ni and mi compete by their copyLock weights.
        for (String syllable : PinyinReadings.readings) {
            int frequency = copyLock.getOrDefault(syllable, 0);
            if (toDigits(syllable).equals(digits) && frequency > bestFrequency) {
                best = syllable;
                bestFrequency = frequency;
            }
        }
        if (best == null) {
            // When no single reading matches, the first pinyin from the digits index is used; the
            // answer is null when the index has none or is not loaded.
            List<String> pinyins = lookupByDigits(digits);
            best = pinyins.isEmpty() ? null : pinyins.get(0);
        }
        return best;
    }

    /** Digit strings of the fuzzy spellings of a label: z/zh, c/ch, s/sh and n/ng swapped per syllable. */
    public static Collection<String> digitVariants(String label) {
        List<String> variants = Collections.singletonList("");
        for (String syllable : split(label.toLowerCase(Locale.ROOT))) {
            LinkedHashSet<String> forms = new LinkedHashSet<>();
            forms.add(syllable);
            // For zhang the forms are zhang and zang, and the n/ng step then adds zhan and zan,
            // giving 94264, 9264, 9426 and 926; zi gains zhi the same way.
            if (syllable.matches("[zcs]h.*")) {
                forms.add(syllable.charAt(0) + syllable.substring(2));
            } else if (syllable.matches("[zcs].*")) {
                forms.add(syllable.charAt(0) + "h" + syllable.substring(1));
            }
            // The loop iterates over a copy because forms grows inside it; a form already ending
            // in ng loses only the g.
            for (String form : new ArrayList<>(forms)) {
                if (form.endsWith("ng")) {
                    forms.add(form.substring(0, form.length() - 1));
                } else if (form.endsWith("n")) {
                    forms.add(form + "g");
                }
            }
            ArrayList<String> grown = new ArrayList<>();
            for (String prefix : variants) {
                for (String form : forms) {
                    // Each syllable step is capped at 256 strings, so with many fuzzy syllables
                    // later combinations are dropped while earlier prefixes keep theirs; the final
                    // LinkedHashSet merges equal digit strings.
                    if (grown.size() < 256) {
                        grown.add(prefix + toDigits(form));
                    }
                }
            }
            variants = grown;
        }
        return new LinkedHashSet<>(variants);
    }

    // ---- weights

    public static Integer syllableScore(String syllable) {
        return copyLock.getOrDefault(syllable, 0);
    }

    public static Integer scoreEntry(T9PrefixCandidate candidate) {
        return candidate.weight;
    }

    /**
     * Answers 0 without a query when the lexicon is not open, and 0 when the query returns no row;
     * the query runs under the thread's cancel signal.
     */
    private static int maxWeight(String sql, String... args) {
        SQLiteDatabase db = database;
        if (db == null || !db.isOpen()) {
            return 0;
        }
        try (Cursor cursor = rawQuery(db, sql, args)) {
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        }
    }

    public static int weightOf(String word) {
        // The maximum is taken across every pinyin the word is stored under.
        return maxWeight("SELECT MAX(weight) FROM entries WHERE word=?", word);
    }

    /** The weight of word under this reading, 0 when the lexicon lacks the pair. */
    public static int computeCandidateMaxWeight(String reading, String word) {
        // The reading is normalized because the pinyin column holds no apostrophes: xi'an and xian
        // both become xian, so the maximum covers rows of either split.
        return maxWeight("SELECT MAX(weight) FROM entries WHERE pinyin=? AND word=?", normalize(reading), word);
    }

    public static long getWeight(String syllable, String character) {
        return computeCandidateMaxWeight(syllable, character);
    }

    public final Integer getPinyinWeight(Context context, String label) {
        // Opens the lexicon first, unlike the static lookups, which answer 0 while it is closed.
        openDatabase(context);
        return maxWeight("SELECT MAX(weight) FROM entries WHERE pinyin=?", normalize(label));
    }

    public final int scoreCandidate(Context context, String label, String candidate) {
        openDatabase(context);
        return computeCandidateMaxWeight(label, candidate);
    }

    // ---- rows

    /** Rebuilds "ni'hao" from the row's "nihao" and its syllable lengths {2, 3}; null when they disagree. */
    public static String decodeWord(String pinyin, byte[] syllableLengths, int codePointCount) {
        // There is one length byte per character, so the count must equal the word's code points.
        // nihao with {2, 3} and 2 gives ni'hao, while {2, 2} stops at 4 of 5 letters and gives
        // null.
        if (syllableLengths.length != codePointCount) {
            return null;
        }
        StringBuilder sb = new StringBuilder(pinyin.length() + codePointCount);
        int start = 0;
        for (byte length : syllableLengths) {
            int end = start + length;
            // Zero and negative lengths are rejected, and a stored byte above 127 reads as
            // negative in Java, so it is rejected too.
            if (length <= 0 || end > pinyin.length()) {
                return null;
            }
            if (start > 0) {
                sb.append('\'');
            }
            sb.append(pinyin, start, end);
            start = end;
        }
        return start == pinyin.length() ? sb.toString() : null;
    }

    /**
     * decodeRowText and segmentPinyin forward to decodeWord unchanged.
     */
    public static String decodeRowText(String pinyin, byte[] syllableLengths, int codePointCount) {
        return decodeWord(pinyin, syllableLengths, codePointCount);
    }

    public static String segmentPinyin(String pinyin, byte[] syllableLengths, int codePointCount) {
        return decodeWord(pinyin, syllableLengths, codePointCount);
    }

    /** Rows of the given pinyins (apostrophes optional), in batches of 180, heaviest first, at most limit. */
    public static List<LexiconEntry> queryBatch(List pinyins, int limit, int minWeight) {
        ArrayList<LexiconEntry> entries = new ArrayList<>();
        SQLiteDatabase db = database;
        if (db == null || !db.isOpen() || pinyins.isEmpty()) {
            return entries;
        }
        // wanted keeps the pinyins as given; plain holds their apostrophe-free column form,
        // deduplicated in first-seen order.
        Set<String> wanted = new HashSet<>();
        LinkedHashSet<String> plain = new LinkedHashSet<>();
        for (Object pinyin : pinyins) {
            wanted.add((String) pinyin);
            plain.add(((String) pinyin).replace("'", ""));
        }
        ArrayList<String> keys = new ArrayList<>(plain);
        // Chunks of 180 keys plus the minWeight argument keep each statement within SQLite's limit
        // on bound parameters; cancellation is checked before every chunk and every row.
        for (int from = 0; from < keys.size(); from += 180) {
            checkCancelled();
            List<String> chunk = keys.subList(from, Math.min(keys.size(), from + 180));
            String marks = String.join(",", Collections.nCopies(chunk.size(), "?"));
            try (Cursor cursor = rawQuery(db, "SELECT pinyin, syllable_lengths, word, weight FROM entries WHERE pinyin IN ("
                    + marks + ") AND weight>=? ORDER BY weight DESC", concat(chunk, String.valueOf(minWeight)))) {
                while (cursor.moveToNext()) {
                    checkCancelled();
                    String word = cursor.getString(2);
                    String pinyin = decodeWord(cursor.getString(0), cursor.getBlob(1), word.codePointCount(0, word.length()));
                    // The column cannot tell splits apart, so rows are filtered after decoding.
                    // Asking for xi'an queries xian, which may return 西安 as xi'an and 先 as xian,
                    // and only 西安 is kept; asking for xian keeps both.
                    if (pinyin != null && (wanted.contains(pinyin) || wanted.contains(pinyin.replace("'", "")))) {
                        entries.add(new LexiconEntry(word, pinyin, cursor.getInt(3)));
                    }
                }
            }
        }
        // Each chunk is weight-ordered only within itself, so the merged list is sorted again;
        // List.sort is stable, so equal weights keep chunk order. limit is applied only after
        // every chunk has been read.
        entries.sort((a, b) -> Integer.compare(b.frequency, a.frequency));
        return entries.size() > limit ? new ArrayList<>(entries.subList(0, limit)) : entries;
    }

    private static String[] concat(List<String> values, String last) {
        // toArray fills the first slots and leaves the one extra slot for minWeight.
        String[] args = values.toArray(new String[values.size() + 1]);
        args[values.size()] = last;
        return args;
    }

    /** label is the part of the pinyin the typed digits cover ("ni'ha" of "ni'hao" for 6442). */
    private static T9PrefixCandidate candidateOf(LexiconEntry entry, String typedDigits) {
        String pinyin = entry.key;
        int typed = typedDigits.length();
        int end = 0;
        // One typed digit counts for one letter; apostrophes are skipped in the count but copied
        // into the label. For ni'hao and 6442, end stops at 5, giving ni'ha.
        for (int letters = 0; end < pinyin.length() && letters < typed; end++) {
            if (pinyin.charAt(end) != '\'') {
                letters++;
            }
        }
        int completed = 0;
        int covered = 0;
        // Counts the syllables the typed digits cover whole: for ni'hao with 4 digits, ni (2
        // letters) counts and hao (5 letters in all) does not, so the result is 1.
        for (String syllable : split(pinyin)) {
            covered += syllable.length();
            if (covered <= typed) {
                completed++;
            }
        }
        // With more digits typed than the pinyin has letters, the label is the whole pinyin and
        // every syllable counts as completed.
        return new T9PrefixCandidate(entry.frequency, typed, completed, entry.text, pinyin.substring(0, end), pinyin);
    }

    /** Pinyins ("ni'hao") whose full digits are exactly these digits. */
    public static ArrayList<String> lookupByDigits(String digits) {
        FullLexiconReader index = digitIndex;
        // Letters are turned into digits first, so nihao and 64426 ask the same question; the list
        // is copied, so callers may change it.
        return index == null ? new ArrayList<>() : new ArrayList<>((List<String>) index.lookupDigits(toDigits(digits)));
    }

    /** Words of one pinyin, heaviest first. */
    public static List<T9PrefixCandidate> lookupWordsByPinyin(String pinyin) {
        ArrayList<T9PrefixCandidate> words = new ArrayList<>();
        // The digits of the whole pinyin are passed as typed, so each label is the full pinyin and
        // all its syllables count as completed.
        for (LexiconEntry entry : queryBatch(Collections.singletonList(pinyin), 64, Integer.MIN_VALUE)) {
            words.add(candidateOf(entry, toDigits(pinyin)));
        }
        return words;
    }

    /** Words of one syllable that the pinyin segment ("ni", or an initial "g") begins, at most 32, heaviest first. */
    public static List<T9PrefixCandidate> lookup(String segment) {
        ArrayList<T9PrefixCandidate> words = new ArrayList<>();
        ArrayList<String> readings = new ArrayList<>();
        // This is a prefix match over all readings, so g gives readings such as ga, gai and gan;
        // the segment is compared as given and so must already be lower-case.
        for (String reading : PinyinReadings.readings) {
            if (reading.startsWith(segment)) {
                readings.add(reading);
            }
        }
        for (LexiconEntry entry : queryBatch(readings, 32, Integer.MIN_VALUE)) {
            words.add(candidateOf(entry, toDigits(segment)));
        }
        return words;
    }

    /** Candidates per digit key, read through the initials index (see {@link CandidateLookup2#groupByPinyin}). */
    public static Map groupByPinyin(List digits) {
        return CandidateLookup2.groupByPinyin(digits);
    }

    /**
     * Words whose pinyin digits start with the typed digits and go on to finish the last syllable,
     * for labels the filter accepts.
     */
    public static List<T9PrefixCandidate> queryCandidates(String digits, kotlin.jvm.functions.Function1 labelFilter) {
        FullLexiconReader index = digitIndex;
        ArrayList<T9PrefixCandidate> words = new ArrayList<>();
        if (index == null) {
            return words;
        }
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        // Each key ends inside the last syllable and runs on to its end: for every syllable's
        // digits and every proper prefix the typed digits end with, the rest is appended. With
        // 6442 and hao (426), the prefix 42 matches and 64426 is asked for. The typed digits alone
        // are never a key; queryT9Candidates asks for those.
        for (String syllable : syllableDigits()) {
            for (int typed = 1; typed < syllable.length(); typed++) {
                if (digits.endsWith(syllable.substring(0, typed))) {
                    keys.add(digits + syllable.substring(typed));
                }
            }
        }
        ArrayList<String> pinyins = new ArrayList<>();
        for (Object found : index.lookupDigitsBatch(new ArrayList<>(keys)).values()) {
            for (Object pinyin : (List) found) {
                // labelFilter receives each pinyin found in the index and must return a Boolean;
                // findPrefixCandidates passes one that accepts every pinyin.
                if ((Boolean) labelFilter.invoke(pinyin)) {
                    pinyins.add((String) pinyin);
                }
            }
        }
        // candidateOf gets the typed digits, so each label covers only what was typed, such as
        // ni'ha.
        for (LexiconEntry entry : queryBatch(pinyins, 64, Integer.MIN_VALUE)) {
            words.add(candidateOf(entry, digits));
        }
        return words;
    }

    public final List<T9PrefixCandidate> queryT9Candidates(int limit, Context context, String digits) {
        openDatabase(context);
        ArrayList<T9PrefixCandidate> words = new ArrayList<>();
        // Exact digits only: the pinyins come from lookupByDigits, so each label spans the whole
        // pinyin those digits spell.
        for (LexiconEntry entry : queryBatch(lookupByDigits(digits), limit, Integer.MIN_VALUE)) {
            words.add(candidateOf(entry, digits));
        }
        return words;
    }

    public final List<T9PrefixCandidate> findPrefixCandidates(int limit, Context context, String digits) {
        openDatabase(context);
        List<T9PrefixCandidate> words = queryCandidates(digits, label -> Boolean.TRUE);
        // queryCandidates already stops at 64 words, so a larger limit changes nothing; a smaller
        // one returns a subList view of the new list.
        return words.size() > limit ? words.subList(0, limit) : words;
    }

    /** Words of the pinyins whose initials are these letters ("nh" gives 你好). */
    public static List<LexiconEntry> lookupAbbreviation(String initials) {
        FullLexiconReader index = cachedIndex2;
        ArrayList<String> pinyins = new ArrayList<>();
        if (index != null) {
            // Different initials share digits, so the index is asked by digits and each pinyin's
            // first letters are then compared: for nh (64), ni'hao stays while mi'gan, also 64, is
            // dropped. A zh syllable adds only z, so zhong'guo matches zg.
            for (Object pinyin : index.lookupDigits(toQueryKey(initials))) {
                StringBuilder sb = new StringBuilder();
                for (String syllable : split((String) pinyin)) {
                    sb.append(syllable.charAt(0));
                }
                if (sb.toString().equals(initials)) {
                    pinyins.add((String) pinyin);
                }
            }
        }
        // When the initials index is not loaded, the list is empty and queryBatch answers empty.
        return queryBatch(pinyins, 64, Integer.MIN_VALUE);
    }

    public static List<LexiconEntry> lookupPinyin(String pinyin) {
        return queryBatch(Collections.singletonList(pinyin), 64, Integer.MIN_VALUE);
    }

    /** Rows of one word, heaviest first. */
    public static List<LexiconEntry> lookupWord(String word) {
        ArrayList<LexiconEntry> entries = new ArrayList<>();
        SQLiteDatabase db = database;
        if (db == null || !db.isOpen()) {
            return entries;
        }
        // Each row is decoded with the queried word's code-point count, and rows whose lengths do
        // not fit are skipped.
        try (Cursor cursor = rawQuery(db, "SELECT pinyin, syllable_lengths, word, weight FROM entries WHERE word=? ORDER BY weight DESC", new String[]{word})) {
            while (cursor.moveToNext()) {
                String pinyin = decodeWord(cursor.getString(0), cursor.getBlob(1), word.codePointCount(0, word.length()));
                if (pinyin != null) {
                    entries.add(new LexiconEntry(word, pinyin, cursor.getInt(3)));
                }
            }
        }
        return entries;
    }

    private static List<String> texts(List<LexiconEntry> entries, int limit) {
        ArrayList<String> texts = new ArrayList<>();
        for (LexiconEntry entry : entries) {
            // Keeps the first row of each text, which is the heaviest when the entries are
            // weight-sorted, until limit texts are collected.
            if (texts.size() < limit && !texts.contains(entry.text)) {
                texts.add(entry.text);
            }
        }
        return texts;
    }

    /** Words of a label's exact pinyin. */
    public static List<String> queryLexicon(int limit, String label) {
        // A label that is not clean pinyin gives an empty list; limit trims what remains after
        // lookupPinyin's own cap of 64.
        String pinyin = normalizePinyin(label);
        return pinyin == null ? Collections.emptyList() : texts(lookupPinyin(pinyin), limit);
    }

    /** Words of the full pinyin typed on the full keyboard. */
    public final List<String> candidatesFor(int limit, Context context, String input) {
        openDatabase(context);
        return queryLexicon(limit, input);
    }

    /** Words whose initials are the typed letters. */
    public final List<String> findByPinyin(Context context, String input) {
        openDatabase(context);
        // normalize strips apostrophes, so n'h and nh ask the same question; fewer than two
        // letters answer empty.
        String initials = normalize(input);
        return initials.length() < 2 ? Collections.emptyList() : texts(lookupAbbreviation(initials), 64);
    }

    /** Words whose pinyin starts with the label, heaviest first. */
    public final List<String> getPinyinCompletions(int limit, Context context, String label) {
        openDatabase(context);
        ArrayList<String> words = new ArrayList<>();
        SQLiteDatabase db = database;
        String pinyin = normalize(label);
        if (db == null || !db.isOpen() || pinyin.isEmpty()) {
            return words;
        }
        // This is a range on the pinyin column. '{' is the character right after 'z', so [nih,
        // nih{) holds every pinyin that starts with nih and goes on in letters, such as nihao.
        // Since the column has no apostrophes, the prefix may end inside a later syllable.
        try (Cursor cursor = rawQuery(db, "SELECT word FROM entries WHERE pinyin>=? AND pinyin<? ORDER BY weight DESC LIMIT ?",
                new String[]{pinyin, pinyin + "{", String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        }
        return words;
    }
}
