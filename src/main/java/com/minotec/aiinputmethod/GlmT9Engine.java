/*
 * Wraps a native T9 pinyin and wubi lookup library. open copies the bundled data assets into app
 * storage, checks each copy against an expected SHA-256, cross-checks the context stats header and
 * the ranking config against those hashes, then passes the file paths to the native side and
 * caches every syllable's text. Each query method validates its input and calls a native method.
 * It then decodes the binary reply either from the shared little-endian direct resultBuffer
 * (query, corrections, exactPage) or from a returned byte array (mixed, letters, wubi). Queries
 * return null until open succeeds, and the wubi methods also need openWubi, which in turn requires
 * open. The query methods lock INSTANCE, but cancelQuery does not, so it can reach the native side
 * while a query holds the lock.
 */
package com.minotec.aiinputmethod;

import kotlin.ResultKt;
import app.engine.StreamUtils;
import app.engine.Closeables;
import app.engine.ReaderUtils;

import kotlin.Result;

import kotlin.collections.ArraysKt;

import kotlin.io.FilesKt;

import IntrinsicChecks.Checks;

import android.content.Context;
import android.util.Log;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.pinyin.Segment;
import app.pinyin.WubiCandidate;
import app.pinyin.WubiPage;
import app.pinyin.PinyinInitials;
import app.pinyin.PinyinT9Matcher;
import app.pinyin.Candidate;
import app.pinyin.ExactPage;
import app.pinyin.LettersCandidate;
import app.pinyin.LettersResult;
import app.pinyin.MixedCandidate;
import app.pinyin.QueryResult;
import app.pinyin.LambdaMapper;
import app.pinyin.RailAlt;

public final class GlmT9Engine {
    /**
     * Single shared instance. The static corrections method locks it explicitly so that it uses
     * the same monitor as the synchronized instance methods.
     */
    public static final GlmT9Engine INSTANCE = new GlmT9Engine();

    /**
     * Set only after native open, syllable caching and result buffer registration all succeed. It
     * is volatile so that the unlocked fast checks in open and cancelQuery see it.
     */
    public static volatile boolean opened;
    /**
     * Latches any open failure, so later open calls return false at once without retrying setup.
     */
    public static volatile boolean openFailed;
    /**
     * Same latch pair as opened and openFailed, for the wubi lexicon loaded by openWubi.
     */
    public static volatile boolean wubiOpened;
    public static volatile boolean wubiFailed;
    /**
     * A 128 KiB direct buffer registered with native code during open. nativeQuery,
     * nativeCorrections and nativeExactPage leave their replies here, and parseQueryResult reads
     * them from position 0.
     */
    public static ByteBuffer resultBuffer;
    /**
     * Syllable id to text. open fills ids 0 up to nativeStats(1) minus one, and parseQueryResult
     * adds any id it misses.
     */
    public static final HashMap<Integer, String> syllableTextCache = new HashMap<>();
    /**
     * Asset path to the expected SHA-256 string recorded by ensureAssetFile. verifyContextStats
     * and verifyRankingConfig look hashes up here, so those checks only pass after the matching
     * assets have been ensured.
     */
    public static final HashMap<String, String> assetHashes = new HashMap<>();

    /**
     * Receives the absolute paths of the seven files copied by ensureAssetFile. A false return is
     * turned into an exception by open.
     */
    private final native boolean nativeOpen(String lexiconPath,
                                            String bigramPath,
                                            String trigramPath,
                                            String fourgramPath,
                                            String contextStatsPath,
                                            String languageModelPath,
                                            String rankingConfigPath);

    /**
     * open calls this with kind 1 and uses the result as the number of syllable ids to cache.
     */
    private final native long nativeStats(int kind);

    private final native boolean nativeEnsureResultBuffer(ByteBuffer directBuffer);

    /**
     * Returns the candidate count written into resultBuffer, or a negative value, which query
     * treats as failure.
     */
    private final native int nativeQuery(String digits, String acceptBufferPinyin, String acceptBufferRawLetters);

    /**
     * Returns a next offset for paging. exactPage treats only values below -1 as failure.
     */
    private final native int nativeExactPage(String digits, String acceptBufferPinyin, int offset);

    private final native String nativeSyllableText(int syllableId);

    /**
     * Returns an encoded reply decoded by parseMixedCandidates, or null.
     */
    private final native byte[] nativeMixedContinuation(String remainingDigits, String rawLetters);

    private final native byte[] nativeQueryLetters(String letters);

    private final native byte[] nativeQueryLettersMixed(String letters);

    /**
     * Writes into resultBuffer like nativeQuery. corrections always passes null for pinyin.
     */
    private final native int nativeCorrections(String digits, String pinyin);

    private final native boolean nativeWubiOpen(String wubiLexiconPath);

    /**
     * The reply layout is the one parseWubiCandidates reads. The exact-page variant below prefixes
     * it with a 4-byte next offset.
     */
    private final native byte[] nativeWubiQuery(String code);

    private final native byte[] nativeWubiExactPage(String code, int offset);

    private final native void nativeCancelQuery();

    /**
     * Returns null if the engine is closed, the input is empty or longer than 128, any character
     * lies outside '2'..'9', the native count is negative, or decoding fails.
     */
    public final synchronized QueryResult query(String digits, String acceptBufferPinyin, String acceptBufferRawLetters) {
        Checks.checkNotNullParameter(digits, "digits");
        if (opened && digits.length() != 0 && digits.length() <= 128) {
            for (int index = 0; index < digits.length(); index++) {
                char digit = digits.charAt(index);
                // 50 and 57 are the codes of '2' and '9', so a single '0', '1' or non-digit
                // rejects the whole query.
                if (Checks.compare(digit, 50) < 0 || Checks.compare(digit, 57) > 0) {
                    return null;
                }
            }

            // The count serves both as the success signal and as the expected count that
            // parseQueryResult checks against the buffer header.
            int candidateCount = nativeQuery(digits, acceptBufferPinyin, acceptBufferRawLetters);
            if (candidateCount < 0) {
                return null;
            }
            ByteBuffer byteBuffer = resultBuffer;
            if (byteBuffer == null) {
                return null;
            }

            Object result;
            // Any exception while decoding, such as reading past the buffer limit, becomes a
            // Result failure and so a null return instead of propagating.
            try {
                result = parseQueryResult(byteBuffer, candidateCount);
            } catch (Throwable error) {
                result = ResultKt.createFailure(error);
            }

            return (QueryResult) (result instanceof Result.Failure ? null : result);
        } else {
            return null;
        }
    }

    /** Corrected readings for a digit sequence; only kept when every candidate spans all digits with at least two syllables. */
    public static List corrections(String digits) {
        synchronized (INSTANCE) {
            Checks.checkNotNullParameter(digits, "digits");
            ArrayList corrected = null;
            if (opened) {
                int length = digits.length();
                // Accepts 3 to 24 digits. For example, "94664" (5 digits) passes and "94" is
                // rejected.
                if (3 <= length && length < 25) {
                    for (int index = 0; index < digits.length(); index++) {
                        char digit = digits.charAt(index);
                        // ':' is the character after '9', so this keeps only '2' through '9'.
                        if ('2' > digit || digit >= ':') {
                            return null;
                        }
                    }

                    int candidateCount = INSTANCE.nativeCorrections(digits, null);
                    // Only counts 0 through 12 are decoded. A negative or larger count returns
                    // null.
                    if (candidateCount >= 0 && candidateCount < 13) {
                        ByteBuffer byteBuffer = resultBuffer;
                        if (byteBuffer == null) {
                            return null;
                        }

                        Object result;
                        try {
                            result = INSTANCE.parseQueryResult(byteBuffer, candidateCount);
                        } catch (Throwable error) {
                            result = ResultKt.createFailure(error);
                        }

                        QueryResult queryResult = (QueryResult) (result instanceof Result.Failure ? null : result);
                        if (queryResult != null) {
                            ArrayList candidates = queryResult.candidates;
                            allComplete: {
                                // The labelled block leaves corrected null if any segments or rail
                                // alternatives came back, or if any candidate fails the check.
                                // With zero candidates the loop does nothing, so the empty list is
                                // returned.
                                if (queryResult.segments.isEmpty() && queryResult.railAlternatives.isEmpty()) {
                                    for (Object item : candidates) {
                                        Candidate candidate = (Candidate) item;
                                        // For "94664", a candidate with consumedDigits 5 and two
                                        // syllable ids passes. One that consumed 3 digits, or has
                                        // a single syllable, discards the whole result.
                                        if (candidate.consumedDigits != digits.length() || candidate.syllableIds.length < 2) {
                                            break allComplete;
                                        }
                                    }
                                    corrected = candidates;
                                }
                            }
                        }
                        return corrected;
                    }
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * Only the length (1 to 128) and a non-negative offset are checked here; the digit characters
     * are passed to native code as given.
     */
    public final synchronized ExactPage exactPage(String digits, String committedPinyin, int offset) {
        Checks.checkNotNullParameter(digits, "digits");
        if (opened && digits.length() != 0 && digits.length() <= 128 && offset >= 0) {
            int next = nativeExactPage(digits, committedPinyin, offset);
            // Values of -1 and above count as success and become the page's next value.
            if (next < -1) {
                return null;
            } else if (resultBuffer == null) {
                return null;
            } else {
                Object result;
                ByteBuffer byteBuffer = resultBuffer;

                try {
                    // The expected count is read from the buffer's own first int, so
                    // parseQueryResult's count comparison always agrees. Only its range checks and
                    // record decoding can reject the reply.
                    result = parseQueryResult(byteBuffer, byteBuffer.getInt(0));
                } catch (Throwable error) {
                    result = ResultKt.createFailure(error);
                }

                QueryResult qr = (QueryResult) (result instanceof Result.Failure ? null : result);
                // Segments and rail alternatives are dropped; only the candidates and the next
                // offset reach the page.
                return qr == null ? null : new ExactPage(qr.candidates, next);
            }
        } else {
            return null;
        }
    }

    /**
     * Requires 3 to 128 digits in '2'..'9'. parseMixedCandidates then also checks each candidate's
     * pinyin against a prefix of remainingDigits.
     */
    public final synchronized List mixedContinuation(String remainingDigits, String rawLetters) {
        Checks.checkNotNullParameter(remainingDigits, "remainingDigits");
        if (opened) {
            int length = remainingDigits.length();
            // The upper bound 129 is exclusive, so the limit is 128 digits, the same as query.
            if (3 <= length && length < 129) {
                for (int index = 0; index < remainingDigits.length(); index++) {
                    char digit = remainingDigits.charAt(index);
                    if (('2' <= digit) && (digit < ':')) {
                    } else {
                        return null;
                    }
                }

                byte[] bytes = nativeMixedContinuation(remainingDigits, rawLetters);
                if (bytes == null) {
                    return null;
                }

                Object result;
                try {
                    result = parseMixedCandidates(bytes, remainingDigits);
                } catch (Throwable error) {
                    result = ResultKt.createFailure(error);
                }

                return (List) (result instanceof Result.Failure ? null : result);
            }
        }

        return null;
    }

    /**
     * Lowercases with Locale.US so that the a-to-z check does not depend on the device locale,
     * then accepts 1 to 128 letters.
     */
    public final synchronized LettersResult queryLetters(String letters) {
        Checks.checkNotNullParameter(letters, "letters");
        if (!opened) {
            return null;
        } else {
            Locale currentLocale = Locale.US;
            Checks.checkNotNullExpressionValue(currentLocale, "");
            String lowercase = letters.toLowerCase(currentLocale);
            Checks.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
            if (lowercase.length() != 0 && lowercase.length() <= 128) {
                for (int index = 0; index < lowercase.length(); index++) {
                    char letter = lowercase.charAt(index);
                    if (('a' <= letter) && (letter <= 'z')) {
                    } else {
                        return null;
                    }
                }

                // parseLetterCandidates returns null for a null or malformed reply, which this
                // maps to a null result.
                byte[] responseBytes = nativeQueryLetters(lowercase);
                List<LettersCandidate> candidates = parseLetterCandidates(responseBytes);
                if (candidates == null) {
                    return null;
                } else {
                    return new LettersResult(candidates);
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Same flow as queryLetters, but needs at least 2 letters and calls the mixed native lookup.
     */
    public final synchronized LettersResult queryLettersMixed(String letters) {
        if (!opened) {
            return null;
        } else {
            Locale currentLocale = Locale.US;
            Checks.checkNotNullExpressionValue(currentLocale, "");
            String lowercase = letters.toLowerCase(currentLocale);
            Checks.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
            if (lowercase.length() < 2 || lowercase.length() > 128) {
                return null;
            } else {
                for (int index = 0; index < lowercase.length(); index++) {
                    char letter = lowercase.charAt(index);
                    if (('a' > letter) || (letter > 'z')) {
                        return null;
                    }
                }

                byte[] responseBytes = nativeQueryLettersMixed(lowercase);
                List<LettersCandidate> candidates = parseLetterCandidates(responseBytes);
                if (candidates == null) {
                    return null;
                } else {
                    return new LettersResult(candidates);
                }
            }
        }
    }

    /**
     * Not synchronized, so it can run while another thread is inside a locked query. It does
     * nothing before open has succeeded.
     */
    public final void cancelQuery() {
        if (opened) {
            nativeCancelQuery();
        }
    }

    /**
     * The unlocked test returns quickly after either outcome. The recheck inside the lock stops
     * two threads from both running setup.
     */
    public final boolean open(Context context) {
        Checks.checkNotNullParameter(context, "context");
        if (opened || openFailed) {
            return opened;
        } else {
            synchronized (this) {
                if (opened || openFailed) {
                    return opened;
                } else {
                    try {
                        System.loadLibrary("");
                        // Each asset is either reused or copied after a checksum comparison, and
                        // its hash is recorded in assetHashes. The two verify calls below depend
                        // on those entries, so they must come after these copies.
                        File lexicon = ensureAssetFile(context, "rime/minimal/glm_t9_lexicon.bin");
                        File bigram = ensureAssetFile(context, "rime/minimal/t9_context_bigram.t9ctx");
                        File trigram = ensureAssetFile(context, "rime/minimal/t9_context_trigram.t9ctx");
                        File fourgram = ensureAssetFile(context, "rime/minimal/t9_context_fourgram.t9ctx");
                        File stats = ensureAssetFile(context, "rime/minimal/glm_t9_context_stats.bin");
                        File languageModel = ensureAssetFile(context, "rime/minimal/t9_language_model.bin");
                        File rankingConfig = ensureAssetFile(context, "rime/minimal/t9_ranking_config.json");
                        // Throws if the stats header does not carry the recorded hashes of the
                        // three context layers, which aborts open.
                        verifyContextStats(stats);
                        verifyRankingConfig(rankingConfig);

                        String lexiconPath = lexicon.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(lexiconPath, "getAbsolutePath(...)");
                        String bigramPath = bigram.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(bigramPath, "getAbsolutePath(...)");
                        String trigramPath = trigram.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(trigramPath, "getAbsolutePath(...)");
                        String fourgramPath = fourgram.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(fourgramPath, "getAbsolutePath(...)");
                        String statsPath = stats.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(statsPath, "getAbsolutePath(...)");
                        String languageModelPath = languageModel.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(languageModelPath, "getAbsolutePath(...)");
                        String rankingConfigPath = rankingConfig.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(rankingConfigPath, "getAbsolutePath(...)");
                        boolean nativeOpened = INSTANCE.nativeOpen(
                                lexiconPath,
                                bigramPath,
                                trigramPath,
                                fourgramPath,
                                statsPath,
                                languageModelPath,
                                rankingConfigPath
                        );
                        // Turning false into an exception routes it through the same catch, which
                        // sets openFailed.
                        if (!nativeOpened) {
                            throw new IllegalStateException("nativeOpen failed");
                        }

                        // Preloads every syllable's text, so parseQueryResult only needs a native
                        // call for an id outside this range.
                        int syllableCount = (int) INSTANCE.nativeStats(1);
                        for (int syllableId = 0; syllableId < syllableCount; syllableId++) {
                            HashMap<Integer, String> cache = syllableTextCache;
                            Integer key = syllableId;
                            String text = INSTANCE.nativeSyllableText(syllableId);
                            cache.put(key, text);
                        }

                        // 131072 bytes is 128 KiB. Little-endian order must match the way
                        // parseQueryResult reads ints and shorts.
                        ByteBuffer directBuffer = ByteBuffer.allocateDirect(131072);
                        directBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        boolean bufferReady = INSTANCE.nativeEnsureResultBuffer(directBuffer);
                        if (!bufferReady) {
                            throw new IllegalStateException("result buffer failed");
                        }

                        // The buffer is stored before the volatile write to opened, so any thread
                        // that reads opened as true also sees the buffer.
                        GlmT9Engine.resultBuffer = directBuffer;
                        opened = true;
                    } catch (Throwable error) {
                        openFailed = true;
                        Log.e("GlmT9Engine", "open failed", error);
                    }

                    return opened;
                }
            }
        }
    }

    /**
     * Uses the same double-checked latch as open but returns nothing. The outcome is visible only
     * through wubiOpened and wubiFailed.
     */
    public final void openWubi(Context context) {
        Checks.checkNotNullParameter(context, "context");
        if (!wubiOpened && !wubiFailed) {
            synchronized (this) {
                if (!wubiOpened && !wubiFailed) {
                    try {
                        // This failure is latched too, so calling openWubi again after open later
                        // succeeds does not retry.
                        if (!opened) {
                            throw new IllegalStateException("GLM T9 engine must open before wubi");
                        }

                        File file = ensureAssetFile(context, "rime/minimal/glm_wubi_lexicon.bin");
                        String lexiconPath = file.getAbsolutePath();
                        Checks.checkNotNullExpressionValue(lexiconPath, "getAbsolutePath(...)");
                        boolean wubiReady = INSTANCE.nativeWubiOpen(lexiconPath);
                        if (!wubiReady) {
                            throw new IllegalStateException("nativeWubiOpen failed");
                        }

                        wubiOpened = true;
                    } catch (Throwable error) {
                        wubiFailed = true;
                        Log.e("GlmT9Engine", "wubi open failed", error);
                    }

                    return;
                }
            }

            return;
        }
    }

    /**
     * Accepts 1 to 64 characters in 'a'..'y' after US lowercasing. A 'z' or any other character
     * gives null.
     */
    public final synchronized List wubiQuery(String code) {
        Checks.checkNotNullParameter(code, "code");
        if (!wubiOpened) {
            return null;
        } else {
            Locale currentLocale = Locale.US;
            Checks.checkNotNullExpressionValue(currentLocale, "");
            String lowercase = code.toLowerCase(currentLocale);
            Checks.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
            if (lowercase.length() != 0 && lowercase.length() <= 64) {
                for (int index = 0; index < lowercase.length(); index++) {
                    char letter = lowercase.charAt(index);
                    if (('a' <= letter) && (letter <= 'y')) {
                    } else {
                        return null;
                    }
                }

                byte[] bytes = nativeWubiQuery(lowercase);
                // Replies that are null, empty or larger than 65536 bytes are rejected before
                // decoding.
                if (bytes != null && bytes.length != 0 && bytes.length <= 65536) {
                    Object result;
                    ByteBuffer byteBuffer;
                    try {
                        byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                        Checks.checkNotNull(byteBuffer);
                        result = parseWubiCandidates(byteBuffer);
                        if (result == null) {
                            result = null;
                        }
                    } catch (Throwable error) {
                        result = ResultKt.createFailure(error);
                    }

                    return (List) (result instanceof Result.Failure ? null : result);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * The offset must be non-negative and the code must satisfy the same rules as in wubiQuery.
     */
    public final synchronized WubiPage wubiExactPage(int offset, String code) {
        Checks.checkNotNullParameter(code, "code");
        if (wubiOpened && offset >= 0) {
            Locale currentLocale = Locale.US;
            Checks.checkNotNullExpressionValue(currentLocale, "");
            String lowercase = code.toLowerCase(currentLocale);
            Checks.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
            if (lowercase.length() != 0 && lowercase.length() <= 64) {
                for (int index = 0; index < lowercase.length(); index++) {
                    char letter = lowercase.charAt(index);
                    // 97 and 121 are 'a' and 'y', the same range wubiQuery accepts.
                    if (Checks.compare(letter, 97) < 0 || Checks.compare(letter, 121) > 0) {
                        return null;
                    }
                }

                byte[] bytes = nativeWubiExactPage(lowercase, offset);
                if (bytes == null) {
                    return null;
                } else if (bytes.length < 5) {
                    return null;
                } else {
                    Object result;
                    try {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                        // Reading the offset advances the position, so parseWubiCandidates starts
                        // at the count byte that follows it.
                        int next = byteBuffer.getInt();
                        ArrayList candidates = parseWubiCandidates(byteBuffer);
                        WubiPage page = candidates != null ? new WubiPage(candidates, next) : null;
                        result = page;
                    } catch (Throwable error) {
                        result = ResultKt.createFailure(error);
                    }

                    return (WubiPage) (result instanceof Result.Failure ? null : result);
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Layout: a 12-byte header of three ints (candidates, segments, rail alternatives), then
     * 4-byte segment and rail records, then variable-length candidate records. Returns null if the
     * header counts disagree or are out of range.
     */
    public final QueryResult parseQueryResult(ByteBuffer byteBuffer, int expectedCount) {
        byteBuffer.position(0);
        int candidateCount = byteBuffer.getInt();
        int segmentCount = byteBuffer.getInt();
        int railAltCount = byteBuffer.getInt();
        // Candidates are capped at 4096 and must equal expectedCount; segments and rail
        // alternatives are capped at 128 each.
        if (candidateCount == expectedCount && expectedCount >= 0 && expectedCount < 4097) {
            boolean validCounts = segmentCount >= 0 && segmentCount < 129;
            if (validCounts && railAltCount >= 0 && railAltCount < 129) {
                ArrayList segments = new ArrayList(segmentCount);
                for (int index = 0; index < segmentCount; index++) {
                    int digitCount = byteBuffer.get() & 255;
                    int noSyllable = '\uffff';
                    int syllableId = byteBuffer.getShort() & noSyllable;
                    char marker = (char) byteBuffer.get();
                    // 0xFFFF stands for no syllable and is stored as -1.
                    if (syllableId == noSyllable) {
                        syllableId = -1;
                    }
                    segments.add(new Segment(digitCount, syllableId, marker));
                }

                ArrayList railAlternatives = new ArrayList(railAltCount);
                int rail = 0;
                while (rail < railAltCount) {
                    int digitCount = byteBuffer.get() & 255;
                    int noSyllable = '\uffff';
                    // The counter is advanced before the record is read, but the loop still reads
                    // exactly railAltCount records, using the same layout as segments.
                    rail += 1;
                    int syllableId = byteBuffer.getShort() & '\uffff';
                    char marker = (char) byteBuffer.get();
                    if (syllableId == noSyllable) {
                        syllableId = -1;
                    }
                    railAlternatives.add(new RailAlt(digitCount, syllableId, marker));
                }

                ArrayList candidates = new ArrayList(expectedCount);
                final int MAX_CANDIDATE_TEXT_BYTES = 192;
                byte[] textBytes = new byte[MAX_CANDIDATE_TEXT_BYTES];

                for (int i = 0; i < candidateCount; i++) {
                    // A candidate record is a u32 weight, a u8 consumed-digit count, a u8 syllable
                    // count, one skipped byte, that many u16 ids, a u8 text length, then UTF-8
                    // text. For example, 2 syllables and a 6-byte word take 4+1+1+1+4+1+6 = 18
                    // bytes.
                    long weight = byteBuffer.getInt() & 0xFFFFFFFFL;
                    int consumedDigits = byteBuffer.get() & 0xFF;
                    int syllableCount = byteBuffer.get() & 0xFF;
                    byteBuffer.get();

                    int[] syllableIds = new int[syllableCount];
                    for (int j = 0; j < syllableCount; j++) {
                        // Ids are read as unsigned 16-bit values, from 0 to 65535.
                        syllableIds[j] = byteBuffer.getShort() & 0xFFFF;
                    }

                    int wordLength = byteBuffer.get() & 0xFF;
                    // The length byte can reach 255, so any text longer than 192 bytes rejects the
                    // whole result. The textBytes array is reused for every candidate.
                    if (wordLength > MAX_CANDIDATE_TEXT_BYTES) return null;
                    byteBuffer.get(textBytes, 0, wordLength);
                    String word = new String(textBytes, 0, wordLength, Charsets.UTF_8);

                    // Build pinyin text via cache
                    StringBuilder pinyinBuilder = new StringBuilder(word.length() + syllableCount);
                    for (int j = 0; j < syllableCount; j++) {
                        // Syllable texts are joined with apostrophes. For example, ids cached as
                        // "ni" and "hao" give "ni'hao".
                        if (j > 0) pinyinBuilder.append('\'');
                        int syllableId = syllableIds[j];
                        String text;
                        if (syllableId < 0) {
                            text = "";
                        } else {
                            text = syllableTextCache.get(syllableId);
                            // On a cache miss the text is fetched from native code and cached, so
                            // the map keeps every id it has seen.
                            if (text == null) {
                                text = nativeSyllableText(syllableId);
                                syllableTextCache.put(syllableId, text);
                            }
                        }
                        pinyinBuilder.append(text);
                    }
                    candidates.add(new Candidate(word, pinyinBuilder.toString(), weight, consumedDigits, syllableIds));
                }
                return new QueryResult(candidates, segments, railAlternatives);
            }
        }

        return null;
    }

    /**
     * Reads from the buffer's current position: a u8 count, then one record per candidate. Returns
     * null if the count exceeds 64, a record is cut short, a text length is zero or longer than
     * the bytes left, or any bytes remain after the last record.
     */
    public static ArrayList parseWubiCandidates(ByteBuffer buffer) {
        final int count = buffer.get() & 0xFF;
        if (count < 0 || count >= 65) return null;

        ArrayList candidates = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            // 7 bytes is the fixed part of a record: 1 + 4 + 1 + 1.
            if (buffer.remaining() < 7) return null;
            // Record: u8 consumedKeys, u32 weight, u8 codeLength, as in the other records.
            int consumedKeys = buffer.get() & 0xFF;
            long weight = buffer.getInt() & 0xFFFFFFFFL;
            int codeLength = buffer.get() & 0xFF;
            final int textLength = buffer.get() & 0xFF;
            if (textLength == 0 || textLength > buffer.remaining()) return null;

            byte[] textBytes = new byte[textLength];
            buffer.get(textBytes);
            candidates.add(new WubiCandidate(new String(textBytes, Charsets.UTF_8),
                    codeLength, consumedKeys, weight));
        }
        // Trailing bytes count as malformed, so the reply must end exactly at the last record.
        if (buffer.hasRemaining()) return null;
        return candidates;
    }

    /**
     * Accepts replies of 1 to 4096 bytes holding at most 2 candidates. Each has a u8 consumed
     * count and three u16 lengths, followed by three UTF-8 strings: the text, a second field, and
     * the pinyin.
     */
    public static ArrayList parseMixedCandidates(byte[] response, String remainingDigits) {
        if (response.length != 0 && response.length <= 4096) {
            ByteBuffer buffer = ByteBuffer.wrap(response).order(ByteOrder.LITTLE_ENDIAN);
            int count = buffer.get() & 0xFF;
            if (count >= 0 && count < 3) {
                ArrayList mixed = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    int consumed = buffer.get() & 0xFF;
                    int[] lengths = new int[3];
                    for (int l = 0; l < 3; l++) {
                        lengths[l] = buffer.getShort() & 0xFFFF;
                    }
                    // consumed must lie between 1 and the length of remainingDigits.
                    if (consumed < 1 || consumed > remainingDigits.length()) return null;
                    for (int l = 0; l < 3; l++) {
                        if (lengths[l] == 0) return null;
                    }
                    int total = 0;
                    for (int l = 0; l < 3; l++) {
                        total += lengths[l];
                    }
                    // The three lengths together must fit in the bytes left. For example, lengths
                    // 6, 2 and 6 need at least 14 remaining bytes.
                    if (total > buffer.remaining()) return null;

                    ArrayList parts = new ArrayList(3);
                    for (int l = 0; l < 3; l++) {
                        byte[] part = new byte[lengths[l]];
                        buffer.get(part);
                        parts.add(new String(part, Charsets.UTF_8));
                    }
                    String text = (String) parts.get(0);
                    int textLen = text.codePointCount(0, text.length());
                    // The text, counted in code points rather than chars, must have 1 to 24
                    // characters.
                    if (textLen < 1 || textLen >= 25) return null;
                    String pinyin = (String) parts.get(2);
                    String digits = PinyinT9Matcher.pinyinToDigits(pinyin);
                    // The pinyin is converted by PinyinT9Matcher.pinyinToDigits and must equal the
                    // first consumed digits. For example, with consumed 3 and remainingDigits
                    // "94664", it must map to "946".
                    if (!Checks.areEqual(digits, StringsKt.take(remainingDigits, consumed))) return null;
                    mixed.add(new MixedCandidate(consumed, text, (String) parts.get(1), pinyin));
                }
                if (buffer.hasRemaining()) return null;
                return mixed;
            }
        }
        return null;
    }

    /**
     * Accepts replies of 1 to 65536 bytes with up to 32 candidates. Any exception while decoding
     * also yields null.
     */
    public static List parseLetterCandidates(byte[] response) {
        if (response != null && response.length != 0 && response.length <= 65536) {
            try {
                ByteBuffer buffer = ByteBuffer.wrap(response).order(ByteOrder.LITTLE_ENDIAN);
                int count = buffer.get() & 0xFF;
                if (count < 0 || count >= 33) return null;

                ArrayList candidates = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    // 13 is the fixed part of a record: 1 + 4 + 1 + 1 + three 2-byte lengths.
                    if (buffer.remaining() < 13) return null;
                    int consumedLetters = buffer.get() & 0xFF;
                    long weight = buffer.getInt() & 0xFFFFFFFFL;
                    int syllableCount = buffer.get() & 0xFF;
                    buffer.get(); // skipped byte
                    int[] lengths = new int[3];
                    for (int l = 0; l < 3; l++) {
                        lengths[l] = buffer.getShort() & 0xFFFF;
                    }
                    for (int l = 0; l < 3; l++) {
                        if (lengths[l] == 0) return null;
                    }
                    int total = 0;
                    for (int l = 0; l < 3; l++) {
                        total += lengths[l];
                    }
                    if (total > buffer.remaining()) return null;

                    ArrayList parts = new ArrayList(3);
                    for (int l = 0; l < 3; l++) {
                        byte[] part = new byte[lengths[l]];
                        buffer.get(part);
                        parts.add(new String(part, Charsets.UTF_8));
                    }
                    // The consumed-letter count and the syllable count must each lie between 1 and
                    // 128.
                    if (consumedLetters < 1 || consumedLetters >= 129) return null;
                    if (syllableCount < 1 || syllableCount >= 129) return null;
                    // Every split piece must pass the PinyinInitials check
                    List syllables = StringsKt.split((CharSequence) parts.get(1), new char[]{'\''}, false, 0);
                    // The piece count must match the declared syllable count. For example, a
                    // string with one apostrophe splits into 2 pieces and so needs a syllable
                    // count of 2.
                    if (syllables.size() != syllableCount) return null;
                    if (!syllables.isEmpty()) {
                        for (Object sObj : syllables) {
                            if (!PinyinInitials.isInitial((String) sObj)) return null;
                        }
                    }
                    candidates.add(new LettersCandidate((String) parts.get(0), weight,
                            consumedLetters, syllableCount, (String) parts.get(1), (String) parts.get(2)));
                }
                if (buffer.hasRemaining()) return null;
                return candidates;
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    /**
     * The target is the asset's last path segment inside the app files directory. For example,
     * "rime/minimal/t9_ranking_config.json" lands at files/t9_ranking_config.json.
     */
    public static File ensureAssetFile(Context context, String assetPath) throws IOException, NoSuchAlgorithmException {
        File targetFile = new File(context.getFilesDir(), StringsKt.substringAfterLast(assetPath, '/', assetPath));

        String expectedSha256 = null;
        try {
            // The expected hash is first read from a sibling asset with a ".sha256" suffix. Any
            // error while reading or matching it leaves expectedSha256 null.
            InputStream checksumStream = context.getAssets().open(assetPath + ".sha256");
            Checks.checkNotNullExpressionValue(checksumStream, "open(...)");
            BufferedReader reader = new BufferedReader(new InputStreamReader(checksumStream, Charsets.UTF_8), 8192);
            String raw;
            try {
                raw = StringsKt.trim(ReaderUtils.readAll(reader)).toString();
            } finally {
                reader.close();
            }
            Pattern checksumPattern = Pattern.compile("");
            Checks.checkNotNullExpressionValue(checksumPattern, "compile(...)");
            Checks.checkNotNullParameter(raw, "input");
            if (!checksumPattern.matcher(raw).matches()) {
                raw = null;
            }
            // Text that fails the pattern is discarded. Accepted text is lowercased with
            // Locale.ROOT.
            expectedSha256 = raw != null ? raw.toLowerCase(Locale.ROOT) : null;
        } catch (Throwable ignored) { }

        // Without a usable checksum asset, the hash of the asset itself becomes the expected
        // value, so the copy check below can only detect a damaged copy.
        if (expectedSha256 == null) {
            InputStream assetStream = context.getAssets().open(assetPath);
            Checks.checkNotNullExpressionValue(assetStream, "open(...)");
            expectedSha256 = sha256Hex(assetStream);
        }

        // The hash is recorded before any copying, so the entry exists even if the copy later
        // throws.
        assetHashes.put(assetPath, expectedSha256);

        // An existing file whose hash matches is reused without copying.
        if (targetFile.isFile()) {
            FileInputStream fileStream = new FileInputStream(targetFile);
            String actualSha256 = sha256Hex(fileStream);
            if (Checks.areEqual(actualSha256, expectedSha256)) {
                return targetFile;
            }
        }

        // The copy goes to a .tmp sibling and is renamed only after its hash matches, so the
        // target is replaced only by a checked copy.
        File tempFile = new File(context.getFilesDir(), targetFile.getName() + ".tmp");
        try {
            InputStream assetStream = context.getAssets().open(assetPath);
            try {
                FileOutputStream fileStream = new FileOutputStream(tempFile);
                try {
                    Checks.checkNotNull(assetStream);
                    StreamUtils.copyStream(assetStream, fileStream, 8192);
                } catch (Throwable copyError) {
                    Closeables.closeFinally(fileStream, copyError);
                    throw copyError;
                }
                fileStream.close();
            } catch (Throwable writeError) {
                Closeables.closeFinally(assetStream, writeError);
                throw writeError;
            }
            assetStream.close();

            FileInputStream verifyStream = new FileInputStream(tempFile);
            String copiedSha256 = sha256Hex(verifyStream);
            boolean matches = Checks.areEqual(copiedSha256, expectedSha256);
            if (!matches) {
                String message = "asset checksum mismatch: " + assetPath;
                throw new IllegalStateException(message.toString());
            } else {
                boolean renamed = tempFile.renameTo(targetFile);
                if (!renamed) {
                    String message = "rename failed: " + assetPath;
                    throw new IllegalStateException(message.toString());
                }
            }
        } finally {
            // Runs on every path. After a successful rename the temp file no longer exists, so
            // this only removes what a failed copy or check left behind.
            tempFile.delete();
        }

        return targetFile;
    }

    /**
     * Reads the whole stream in 64 KiB chunks into a SHA-256 digest, then joins the digest bytes
     * through LambdaMapper. The stream is closed on success and on failure.
     */
    public static final String sha256Hex(InputStream stream) throws IOException, NoSuchAlgorithmException {
        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[65536];

            while (true) {
                int read = stream.read(buffer);
                if (read < 0) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
            byte[] digestBytes = digest.digest();
            Checks.checkNotNullExpressionValue(digestBytes, "digest(...)");
            // Empty separator, prefix and postfix, with a limit of -1, meaning no truncation, so
            // every digest byte is included.
            result = ArraysKt.joinToString(digestBytes, "", "", "", -1, "...", new LambdaMapper(8));
        } catch (Throwable error) {
            Closeables.closeFinally(stream, error);
            throw error;
        }
        stream.close();
        return result;
    }

    /**
     * Reads a 144-byte header. readFully throws if the file is shorter, which aborts open.
     */
    public static void verifyContextStats(File statsFile) throws IOException {
        final int HEADER_SIZE = 144;
        byte[] header = new byte[HEADER_SIZE];
        DataInputStream input = new DataInputStream(new FileInputStream(statsFile));
        try {
            input.readFully(header);
        } catch (Throwable error) {
            Closeables.closeFinally(input, error);
            throw error;
        }
        input.close();

        // Verify three source hashes in the stats header match the copied assets
        String[] layerSources = {
            "rime/minimal/t9_context_bigram.t9ctx",
            "rime/minimal/t9_context_trigram.t9ctx",
            "rime/minimal/t9_context_fourgram.t9ctx"
        };
        for (int i = 0; i < layerSources.length; i++) {
            String assetPath = layerSources[i];
            // The three hashes sit at offsets 48, 80 and 112, 32 bytes each, so the last one ends
            // at byte 144, the header size.
            int offset = i * 32 + 48;
            String sourceSha = ArraysKt.joinToString(ArraysKt.copyOfRange(header, offset, offset + 32), "",
                    "", "", -1, "...", new LambdaMapper(7));
            String name = assetPath;
            String value = assetHashes.get(name);
            // Each layer's embedded hash must equal the one ensureAssetFile recorded. A missing
            // map entry yields null, which also fails the check.
            if (!Checks.areEqual(sourceSha, value)) {
                throw new IllegalStateException("context stats source mismatch: " + assetPath);
            }
        }
    }

    public static void verifyRankingConfig(File rankingConfigFile) throws IOException, JSONException {
        // Reads the whole file as UTF-8. If the language_model_sha256 key is missing, getString
        // throws and open fails.
        JSONObject json = new JSONObject(FilesKt.readText(rankingConfigFile, Charsets.UTF_8));
        String hash = json.getString("language_model_sha256");
        Checks.checkNotNullExpressionValue(hash, "getString(...)");
        hash = hash.toLowerCase(Locale.ROOT);
        Checks.checkNotNullExpressionValue(hash, "toLowerCase(...)");
        Pattern pattern = Pattern.compile("[0-9a-f]{64}");
        Checks.checkNotNullExpressionValue(pattern, "compile(...)");
        // After lowercasing, the value must be 64 hex characters and must equal the recorded hash
        // of the language model asset, which open ensures before calling this.
        boolean valid = pattern.matcher(hash).matches() && hash.equals(assetHashes.get("rime/minimal/t9_language_model.bin"));
        if (!valid) {
            throw new IllegalStateException("lexical ranking source mismatch: rime/minimal/t9_language_model.bin");
        }
    }
}
