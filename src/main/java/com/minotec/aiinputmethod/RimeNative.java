/*
 * Wraps a librime-based native engine in locked Java calls. The static initializer loads the two
 * native libraries. initialize then copies the bundled rime assets into app storage and starts the
 * engine and one session. The session methods send keys, input or selections to native code and
 * parse the returned string arrays into RimeSessionState objects. The shared static flags
 * nativeLoaded, prepareStarted, sessionReady and status gate the session and lookup methods, so
 * initialize must succeed before they return real data. Candidate lookups ask a NativeLookupGuard
 * whether they have been superseded, before and after the native call, and pass the guard's active
 * lookup id down as a generation number.
 */
package com.minotec.aiinputmethod;

import app.engine.CandidateFactory;
import app.engine.Closeables;
import kotlin.ranges.RangesKt;
import kotlin.ResultKt;
import app.engine.StreamUtils;

import results.ResultExceptions;
import kotlin.Result;
import kotlin.Unit;

import EmptyDefaults.EmptyList;
import kotlin.collections.CollectionsKt;

import builders.CandidateList;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import strings.HashUtils;

import app.pinyin.Defaults;
import app.pinyin.NativeLookupGuard;
import app.pinyin.ResultMapper;
import app.pinyin.RimeSessionCandidate;
import app.pinyin.RimeSessionState;
import app.pinyin.SharedHolder;
import app.pinyin.WubiRimePage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * librime 的 JNI 封装：资源复制、引擎初始化与会话调用。
 */
public final class RimeNative {
    /**
     * Set once in the static initializer. It is true only when both loadLibrary calls succeeded;
     * initialize and destroySession return early while it is false.
     */
    public static final boolean nativeLoaded;
    /**
     * Single shared instance. getWubiCandidateTexts locks on it, so the static Wubi lookup uses
     * the same monitor as the synchronized instance methods.
     */
    public static final RimeNative instance = new RimeNative();
    /**
     * Set to true at the start of the first initialize call, before any work is done. Later calls
     * then return the stored sessionReady instead of retrying, even after a failure.
     */
    public static volatile boolean prepareStarted = false;
    /**
     * True only when engine and session initialization both reported "ready". While it is false,
     * the session and lookup methods return error states or empty results without calling native
     * code.
     */
    public static volatile boolean sessionReady = false;
    /**
     * Holds the latest outcome text: a string returned by native initialization, an exception
     * message, or the library-unavailable notice.
     */
    public static volatile String status = "not initialized";

    private static final native String nativeInitialize(String sharedDir, String userDir);

    private static final native String nativeInitializeSession();

    private static final native String[] nativeClearSessionComposition();

    /**
     * The mask argument is always 0 from processKey.
     */
    private static final native String[] nativeProcessSessionKey(int keyCode, int mask, String targetSchemaId);

    private static final native String[] nativeReplaceSessionInput(String input, String targetSchemaId);

    private static final native String[] nativeSelectSessionCandidate(int index, String targetSchemaId);

    /**
     * Returns a flat array with two fields per candidate, which getCandidateEntries pairs up;
     * generation is the active lookup id, or 0 when there is none.
     */
    private static final native String[] nativeDecodeCandidateEntries(
        String composition,
        String schemaId,
        int maxCandidates,
        long generation);

    /**
     * Returns the next offset and a has-more flag, followed by four fields per candidate, as
     * parsed by getWubiCandidateTexts.
     */
    private static final native String[] nativeDecodeWubiCandidatePage(
        String composition,
        int requestedOffset,
        int pageSize,
        long generation);

    private static final native void nativeSetT9DecodeGeneration(long generation);

    private static final native void nativeSetFullKeyboardDecodeGeneration(long generation);

    private static final native String nativeGetVersion();

    private static final native void nativeDestroySession();

    /**
     * Prepares the engine once per process: the first call does all the work and stores its
     * outcome in sessionReady, and every later call just returns that flag. Any exception thrown
     * inside the try is logged, and its message (or "prepare failed") goes into status. The result
     * then becomes false.
     */
    public final boolean initialize(Context context) {
        synchronized (this) {
            if (prepareStarted) {
                return sessionReady;
            }
            synchronized (this) {
                if (!prepareStarted) {
                    prepareStarted = true;
                    if (!nativeLoaded) {
                        status = "native library unavailable";
                        return false;
                    }
                    Object result;
                    try {
                        // Installs a new ResultMapper as listener on each of the two guards and
                        // calls it with that guard's current versionCounter value.
                        NativeLookupGuard sharedGuard = SharedHolder.instance;
                        ResultMapper sharedMapper = new ResultMapper(9);
                        sharedGuard.listener = sharedMapper;
                        sharedMapper.e(sharedGuard.versionCounter.get());
                        NativeLookupGuard defaultGuard = Defaults.defaults;
                        ResultMapper defaultMapper = new ResultMapper(10);
                        defaultGuard.listener = defaultMapper;
                        defaultMapper.e(defaultGuard.versionCounter.get());
                        File rimeRoot = new File(context.getFilesDir(), "rime");
                        File sharedDir = new File(rimeRoot, "shared");
                        File userDir = new File(rimeRoot, "user");
                        File versionFile = new File(rimeRoot, "data.version");

                        // data.version holds the marker written after the last completed asset
                        // copy. A missing file gives null, which never equals the marker, so a
                        // first install always takes the wipe path.
                        String previousVersion = versionFile.exists()
                            ? FilesKt.readText(versionFile, Charsets.UTF_8)
                            : null;
                        // A marker mismatch wipes both directories, so anything stored in userDir
                        // is lost too. The copy below then runs again because sharedDir no longer
                        // exists.
                        if (!Intrinsics.areEqual(previousVersion, "librime-1.17.0-wanxiang-pinyin-session-v29-custom-wubi-runtime-android-jni")) {
                            FilesKt.deleteRecursively(sharedDir);
                            FilesKt.deleteRecursively(userDir);
                        }

                        // The marker is written only after copyAssetDir returns. An interrupted
                        // copy therefore leaves the old or missing marker, and the next process
                        // start wipes the partial data and copies again.
                        if (!sharedDir.exists()) {
                            AssetManager assets = context.getAssets();
                            copyAssetDir(assets, "rime/minimal", sharedDir);
                            File parent2 = versionFile.getParentFile();
                            if (parent2 != null) {
                                parent2.mkdirs();
                            }
                            FilesKt.writeText(versionFile, "librime-1.17.0-wanxiang-pinyin-session-v29-custom-wubi-runtime-android-jni", kotlin.text.Charsets.UTF_8);
                        }
                        userDir.mkdirs();

                        String sharedPath = sharedDir.getAbsolutePath();
                        String userPath = userDir.getAbsolutePath();
                        // Only a "ready" result from engine setup goes on to session setup, whose
                        // own result string then replaces status. sessionReady below is true only
                        // when that final string is also "ready".
                        status = nativeInitialize(sharedPath, userPath);
                        if (Intrinsics.areEqual(status, "ready")) {
                            status = nativeInitializeSession();
                        }
                        // The version is fetched and logged whether or not initialization reached
                        // "ready".
                        String rimeVersion = nativeGetVersion();
                        Log.i("RimeNative", "initialized status=" + status + " version=" + rimeVersion);
                        result = Boolean.valueOf(Intrinsics.areEqual(status, "ready"));
                    } catch (Throwable error) {
                        result = ResultKt.createFailure(error);
                    }
                    Throwable throwable2 = ResultExceptions.exceptionOrNull(result);
                    if (throwable2 != null) {
                        String message = throwable2.getMessage();
                        if (message == null) {
                            message = "prepare failed";
                        }
                        status = message;
                        Log.e("RimeNative", "prepare failed", throwable2);
                    }
                    // A captured failure has already been logged above and becomes plain false
                    // here, so the Boolean cast below cannot fail.
                    if (result instanceof Result.Failure) {
                        result = Boolean.FALSE;
                    }
                    sessionReady = ((Boolean) result).booleanValue();
                    return sessionReady;
                }
                return sessionReady;
            }
        }
    }

    /**
     * Recursively mirrors an asset path into dest. A null or empty listing is treated as a single
     * file and streamed out with an 8192-byte buffer. Otherwise dest becomes a directory and each
     * entry is copied under it with the same name.
     */
    public static void copyAssetDir(AssetManager assets, String assetPath, File dest) throws IOException {
        String[] entries = assets.list(assetPath);
        if (entries == null) {
            entries = new String[0];
        }
        String[] entryList = entries;
        if (entryList.length == 0) {
            File parent = dest.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // On a copy error, the output stream and then the input stream are closed through
            // closeFinally with that error, and the error is rethrown. On success, output is
            // closed before input.
            InputStream input = assets.open(assetPath);
            try {
                FileOutputStream output = new FileOutputStream(dest);
                try {
                    StreamUtils.copyStream(input, output, 8192);
                } catch (Throwable copyError) {
                    Closeables.closeFinally(output, copyError);
                    throw copyError;
                }
                output.close();
            } catch (Throwable openError) {
                Closeables.closeFinally(input, openError);
                throw openError;
            }
            input.close();
            return;
        }
        dest.mkdirs();
        for (String entry : entryList) {
            // Asset paths always use '/' as separator.
            copyAssetDir(assets, HashUtils.join(assetPath, '/', entry), new File(dest, entry));
        }
    }

    /**
     * Sends one key with mask 0. When the session is not ready, or when the native call or
     * parseResponse throws, it returns RimeSessionState(510, schemaId) instead of propagating the
     * error. Being synchronized keeps it from overlapping the other locked session calls on this
     * instance.
     */
    public final synchronized RimeSessionState processKey(int asciiCode, String schemaId) {
        RimeSessionState response;
        if (!sessionReady) {
            return new RimeSessionState(510, schemaId);
        }
        Object result;
        try {
            result = parseResponse(nativeProcessSessionKey(asciiCode, 0, schemaId));
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        Throwable throwable = ResultExceptions.exceptionOrNull(result);
        if (throwable != null) {
            Log.e("RimeNative", "processSessionKey failed schema=" + schemaId + " keycode=" + asciiCode, throwable);
        }
        if (ResultExceptions.exceptionOrNull(result) != null) {
            response = new RimeSessionState(510, schemaId);
        } else {
            response = (RimeSessionState) result;
        }
        return response;
    }

    /**
     * Uses code 511 with a null schema on failure, the same state parseResponse builds for a
     * native array that is too short.
     */
    public final synchronized RimeSessionState clearComposition() {
        RimeSessionState responseOnFailure;
        if (!sessionReady) {
            return new RimeSessionState(511, null);
        }
        Object result;
        try {
            result = parseResponse(nativeClearSessionComposition());
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        Throwable throwable = ResultExceptions.exceptionOrNull(result);
        if (throwable != null) {
            Log.e("RimeNative", "clearSessionComposition failed", throwable);
        }
        if (ResultExceptions.exceptionOrNull(result) != null) {
            responseOnFailure = new RimeSessionState(511, null);
        } else {
            responseOnFailure = (RimeSessionState) result;
        }
        return responseOnFailure;
    }

    /**
     * The failure log records only the input's length, not its content.
     */
    public final synchronized RimeSessionState replaceInput(String input, String schemaId) {
        RimeSessionState response;
        if (!sessionReady) {
            return new RimeSessionState(510, schemaId);
        }
        Object result;
        try {
            result = parseResponse(nativeReplaceSessionInput(input, schemaId));
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        Throwable throwable = ResultExceptions.exceptionOrNull(result);
        if (throwable != null) {
            Log.e("RimeNative", "replaceSessionInput failed schema=" + schemaId + " inputLength=" + input.length(), throwable);
        }
        if (ResultExceptions.exceptionOrNull(result) != null) {
            response = new RimeSessionState(510, schemaId);
        } else {
            response = (RimeSessionState) result;
        }
        return response;
    }

    /**
     * A negative index is rejected before it reaches native code, and gets the same 510 state as a
     * session that is not ready.
     */
    public final synchronized RimeSessionState selectCandidate(int index, String schemaId) {
        RimeSessionState response;
        if (!sessionReady || index < 0) {
            return new RimeSessionState(510, schemaId);
        }
        Object result;
        try {
            result = parseResponse(nativeSelectSessionCandidate(index, schemaId));
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        Throwable throwable = ResultExceptions.exceptionOrNull(result);
        if (throwable != null) {
            Log.e("RimeNative", "selectSessionCandidate failed schema=" + schemaId + " index=" + index, throwable);
        }
        if (ResultExceptions.exceptionOrNull(result) != null) {
            response = new RimeSessionState(510, schemaId);
        } else {
            response = (RimeSessionState) result;
        }
        return response;
    }

    /**
     * Returns up to 64 candidate texts in the order getCandidateEntries produced them. Blank input
     * or a session that is not ready gives the shared empty list.
     */
    public final List getCandidateTexts(String input, String schemaId) {
        if (!sessionReady || StringsKt.isBlank(input)) {
            return EmptyList.INSTANCE;
        }
        List entries = getCandidateEntries(input, schemaId, 64);
        ArrayList texts = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            RimeSessionCandidate candidate = (RimeSessionCandidate) iterator.next();
            texts.add(candidate.text);
        }
        return texts;
    }

    public final List getCandidateEntries(String input, String schemaId, int maxCandidates) {
        // maxCandidates is clamped into the range 1..64: for example, 100 becomes 64, while 0 or a
        // negative value returns the empty list at once.
        if (!sessionReady || StringsKt.isBlank(input) || maxCandidates <= 0) {
            return EmptyList.INSTANCE;
        }
        int safeMax = maxCandidates > 64 ? 64 : maxCandidates;
        synchronized (this) {
            NativeLookupGuard guard = SharedHolder.instance;
            // Checking before the native call lets a stale lookup abort without entering native
            // code.
            guard.throwIfSuperseded();
            Long activeLookup = (Long) guard.activeLookupId.get();
            long generation;
            if (activeLookup != null) {
                generation = activeLookup;
            } else {
                generation = 0L;
            }
            long startedAt = System.nanoTime();
            Object result;
            try {
                // The native result holds two fields per candidate.
                String[] raw = nativeDecodeCandidateEntries(input, schemaId, safeMax, generation);
                // Integer division drops a trailing odd field: a raw length of 7 gives 3
                // candidates, and field 6 is ignored. Each candidate's index is its position in
                // the array.
                int pairCount = raw.length / 2;
                ArrayList parsed = new ArrayList(pairCount);
                result = parsed;
                for (int index = 0; index < pairCount; index++) {
                    int fieldIndex = index * 2;
                    parsed.add(new RimeSessionCandidate(index, raw[fieldIndex], raw[fieldIndex + 1], null));
                }
            } catch (Throwable error) {
                result = ResultKt.createFailure(error);
            }
            Throwable throwable = ResultExceptions.exceptionOrNull(result);
            if (throwable != null) {
                Log.e("RimeNative", "getCandidateEntries failed schema=" + schemaId + " inputLength=" + input.length(), throwable);
            }
            // A native failure is logged and turns into an empty list, but the supersession check
            // below still runs and may throw.
            if (result instanceof Result.Failure) {
                result = EmptyList.INSTANCE;
            }
            List candidates = (List) result;
            // A lookup that was superseded while native decoding ran throws here rather than
            // returning stale candidates. When logging is enabled, the cancellation is recorded
            // before the rethrow.
            try {
                SharedHolder.instance.throwIfSuperseded();
            } catch (Throwable cancellation) {
                // Performance logging happens only for a nonzero generation with DEBUG enabled on
                // this tag. Elapsed nanoseconds are divided by 1,000,000.0, so 2,500,000 ns prints
                // as 2.5.
                if (generation != 0L && Log.isLoggable("AiImeTypingPerf", Log.DEBUG)) {
                    Log.d("AiImeTypingPerf", "t9Native generation=" + generation + " keys=" + input.length() + " outcome=cancelled elapsedMs=" + ((System.nanoTime() - startedAt) / 1_000_000.0) + " count=" + candidates.size());
                }
                throw cancellation;
            }
            if (generation != 0L && Log.isLoggable("AiImeTypingPerf", Log.DEBUG)) {
                Log.d("AiImeTypingPerf", "t9Native generation=" + generation + " keys=" + input.length() + " outcome=ready elapsedMs=" + ((System.nanoTime() - startedAt) / 1_000_000.0) + " count=" + candidates.size());
            }
            return candidates;
        }
    }

    /**
     * Passes the generation straight to native code without taking the instance lock, so it can be
     * called while a locked decode is running.
     */
    public static void setT9DecodeGeneration(long generation) {
        nativeSetT9DecodeGeneration(generation);
    }

    public static void setFullKeyboardDecodeGeneration(long generation) {
        nativeSetFullKeyboardDecodeGeneration(generation);
    }

    /**
     * Errors are logged and swallowed. sessionReady and prepareStarted are left unchanged, so
     * initialize will not run its setup again afterwards.
     */
    public final synchronized void destroySession() {
        if (!nativeLoaded) {
            return;
        }
        Object result;
        try {
            nativeDestroySession();
            result = Unit.INSTANCE;
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        Throwable throwable = ResultExceptions.exceptionOrNull(result);
        if (throwable != null) {
            Log.e("RimeNative", "destroySession failed", throwable);
        }
    }

    /**
     * Turns a native session array into a state object; fewer than nine fields gives the 511 error
     * state. The candidate count is the smaller of the declared count and the complete triples
     * present: 16 fields with a declared count of 5 give (16 - 9) / 3 = 2 candidates. A count that
     * is negative or does not parse becomes 0.
     */
    public static RimeSessionState parseResponse(String[] raw) {
        if (raw.length < 9) {
            return new RimeSessionState(511, null);
        }
        // Field 8 holds the candidate count; candidates follow from index 9, three fields each.
        Integer parsedCount = StringsKt.toIntOrNull(raw[8]);
        int candidateCount;
        if (parsedCount == null || (candidateCount = parsedCount) < 0) {
            candidateCount = 0;
        }
        int availableCount = (raw.length - 9) / 3;
        int requestedCount = Math.min(candidateCount, availableCount < 0 ? 0 : availableCount);
        CandidateList candidateList = new CandidateList(requestedCount);
        for (int index = 0; index < requestedCount; index++) {
            int offset = 9 + (index * 3);
            String candidateText = raw[offset + 1];
            // Triples with blank text are skipped, so the list may hold fewer than requestedCount
            // entries. An index that does not parse falls back to the loop position.
            if (!StringsKt.isBlank(candidateText)) {
                Integer parsedIndex = StringsKt.toIntOrNull(raw[offset]);
                int candidateIndex = parsedIndex != null ? parsedIndex.intValue() : index;
                candidateList.add(new RimeSessionCandidate(candidateIndex, candidateText, raw[offset + 2], null));
            }
        }
        CandidateList candidates = CandidateFactory.normalize(candidateList);
        // Header layout: 0 schema, 1 input, 2 preedit, 3 commit text, 4 page size, 5 page number,
        // 6 last-page flag ("1" only), 7 highlighted index. Unparseable numbers become 0.
        String schemaId = raw[0];
        String mode = raw[1];
        String composition = raw[2];
        String preedit = raw[3];
        Integer parsedCursor = StringsKt.toIntOrNull(raw[4]);
        int cursorPosition = parsedCursor != null ? parsedCursor.intValue() : 0;
        Integer parsedPage = StringsKt.toIntOrNull(raw[5]);
        int currentPage = parsedPage != null ? parsedPage.intValue() : 0;
        boolean isLastPage = Intrinsics.areEqual(raw[6], "1");
        Integer parsedLast = StringsKt.toIntOrNull(raw[7]);
        return new RimeSessionState(schemaId, mode, composition, preedit, cursorPosition, currentPage, isLastPage, parsedLast != null ? parsedLast.intValue() : 0, candidates);
    }

    /**
     * 五笔候选分页：返回从 requestedOffset 起的一页候选，返回页的 offset 不小于请求值。
     */
    public static WubiRimePage getWubiCandidateTexts(int requestedOffset, String input) {
        // Not ready, blank input or a negative offset returns an empty page without calling native
        // code. The page size is fixed at 48. The Defaults guard is checked before and after the
        // native call, so a lookup superseded during decoding throws instead of returning a page.
        if (!sessionReady || StringsKt.isBlank(input) || requestedOffset < 0) {
            return new WubiRimePage(null, 0, false, 7);
        }
        synchronized (instance) {
            int safeCount = 48;
            NativeLookupGuard guard = Defaults.defaults;
            guard.throwIfSuperseded();
            Long activeLookup = (Long) guard.activeLookupId.get();
            String[] rawPage = nativeDecodeWubiCandidatePage(input, requestedOffset, safeCount, activeLookup != null ? activeLookup.longValue() : 0L);
            guard.throwIfSuperseded();

            if (rawPage.length < 2) {
                // With fewer than two fields there is no offset or flag to read. The page is
                // empty, keeps the requested offset, and has no more pages.
                return new WubiRimePage(null, requestedOffset, false, 5);
            }

            // Layout: [0] next offset, [1] has-more flag, then four fields per candidate.
            List parsedEntries = new ArrayList();
            // Groups start at indices 2, 6, 10, and so on. A group is used only when all four of
            // its fields exist, its text is not blank and its first field parses as an integer.
            // With a length of 9, the group at 6 is dropped because 6 + 3 is not below 9.
            IntProgression progression = RangesKt.step(RangesKt.until(2, rawPage.length), 4);
            Iterator iterator = progression.iterator();
            while (((IntProgressionIterator) iterator).hasNext()) {
                int index = ((IntProgressionIterator) iterator).nextInt();
                RimeSessionCandidate parsed = null;
                if (index + 3 < rawPage.length && !StringsKt.isBlank(rawPage[index + 1])) {
                    Integer parsedIndex = StringsKt.toIntOrNull(rawPage[index]);
                    if (parsedIndex != null) {
                        int legacyEnd = parsedIndex;
                        String legacyStr = rawPage[index + 1];
                        String legacyLeft = rawPage[index + 2];
                        Integer parsedLength = StringsKt.toIntOrNull(rawPage[index + 3]);
                        Integer legacyRight = null;
                        if (parsedLength != null) {
                            int value = parsedLength.intValue();
                            // The fourth field is kept only when it lies within 1..input.length().
                            // With input "abcd", a value of 6 or 0 becomes null.
                            legacyRight = (1 <= value && value <= input.length()) ? parsedLength : null;
                        }
                        parsed = new RimeSessionCandidate(legacyEnd, legacyStr, legacyLeft,
                                legacyRight != null ? legacyRight : null);
                    }
                }
                RimeSessionCandidate entry = parsed;
                if (entry != null) {
                    parsedEntries.add(entry);
                }
            }

            // An offset that does not parse falls back to the requested one, and a smaller offset
            // is raised to it. With a request of 48 and a native value of 40, the page reports 48.
            Integer parsedOffset = StringsKt.toIntOrNull(rawPage[0]);
            int returnedOffset;
            if (parsedOffset != null) {
                returnedOffset = parsedOffset;
            } else {
                returnedOffset = requestedOffset;
            }
            if (returnedOffset < requestedOffset) {
                returnedOffset = requestedOffset;
            }
            // Only the exact string "1" counts as more pages; anything else, including "true",
            // reads as false.
            boolean hasMore = Intrinsics.areEqual(rawPage[1], "1");

            return new WubiRimePage(parsedEntries, returnedOffset, hasMore);
        }
    }

    static {
        // Loads rime_android and then rime_session. A failure in either is logged and leaves
        // nativeLoaded false instead of failing class initialization. If the first library loads
        // and the second fails, nativeLoaded is still false.
        Object loadResult;
        try {
            System.loadLibrary("rime_android");
            System.loadLibrary("rime_session");
            loadResult = Unit.INSTANCE;
        } catch (Throwable error) {
            loadResult = ResultKt.createFailure(error);
        }
        Throwable throwable = ResultExceptions.exceptionOrNull(loadResult);
        if (throwable != null) {
            Log.e("RimeNative", "load rime_android failed", throwable);
        }
        nativeLoaded = !(loadResult instanceof Result.Failure);
    }
}
