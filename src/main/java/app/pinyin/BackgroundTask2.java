/*
 * Runs one of six background jobs on a worker thread. The job is chosen by kind and fed by four
 * untyped Object fields, which each case casts to its own types. Kind 0 streams AudioRecord data
 * into a file and hands each chunk to the service. Kind 1 fetches keyboard update info, stores the
 * outcome in preferences and posts a callback to the main thread. Kind 2 installs a candidate
 * snapshot only if it is still current, and kind 3 prepares a local translator for a language
 * pair. Kind 4 and the default case append JSON usage records to a local preferences store and
 * then notify a callback.
 */
package app.pinyin;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioRecord;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

import callback.UpdateCallback;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 4 have their own case and any other value runs the
     * default usage merge.
     */
    public final int kind;
    public final Object extra2;
    public final Object extra;
    public final Object input;
    /**
     * Holds the service for kinds 0 to 3, a Context for kind 4, and the store key String for the
     * default case.
     */
    public final Object owner;

    /**
     * Puts the service into owner and the remaining arguments into input, extra and extra2 in that
     * order.
     */
    public BackgroundTask2(AiInputMethodService aiInputMethodService, Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = aiInputMethodService;
        this.input = obj;
        this.extra = obj2;
        this.extra2 = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    File file = (File) this.input;
                    AiInputMethodService service = (AiInputMethodService) this.owner;
                    AudioRecordHandle recording = (AudioRecordHandle) this.extra;
                    AudioRecord recorder = (AudioRecord) this.extra2;
                    // Streams recorded audio into the file for as long as recording is active.
                    try {
                        // Opened in append mode, so bytes already in the file are kept and new
                        // audio is added after them.
                        FileOutputStream output = new FileOutputStream(file, true);
                        try {
                            // Reads about a tenth of a second of samples at a time, doubled, with
                            // a floor of 2048; at 16000 Hz this is 1600 * 2 = 3200, while at 8000
                            // Hz the 1600 is raised to 2048.
                            int max = Math.max(2048, (recording.sampleRate / 10) * 2);
                            // Never asks for more than the handle's bufferSize; a bufferSize of
                            // 2560 against the 3200 above gives 2560-byte reads.
                            int min = Math.min(recording.bufferSize, max);
                            byte[] bArr = new byte[min];
                            // The flag is checked once per pass, so the loop ends only after the
                            // read in progress returns once recording is switched off.
                            while (service.isRecording) {
                                int read = recorder.read(bArr, 0, min);
                                // Zero or negative results from read are skipped without ending
                                // the loop.
                                if (read > 0) {
                                    output.write(bArr, 0, read);
                                    // The listener gets the same bytes and count that were just
                                    // appended, so the file and the live consumer see identical
                                    // audio.
                                    service.onAudioChunk(bArr, read, recording.sampleRate);
                                }
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                // Closes the stream and attaches any close failure to the original
                                // throwable before it is rethrown; an Exception then reaches the
                                // log below.
                                CloseableKt.closeFinally(output, th);
                                throw th2;
                            }
                        }
                        output.close();
                        return;
                    } catch (Exception e) {
                        Log.w(service.logTag, "AudioRecord write failed", e);
                        return;
                    }
                case 1:
                    AiInputMethodService service2 = (AiInputMethodService) this.owner;
                    Pair versionPair = (Pair) this.input;
                    SharedPreferences updatePrefs = (SharedPreferences) this.extra;
                    String str3 = (String) this.extra2;
                    // Priority 10 is Android's background thread priority, which keeps the network
                    // check from competing with the UI.
                    android.os.Process.setThreadPriority(10);
                    try {
                        KeyboardUpdateInfo fetchUpdateInfo = service2.fetchUpdateInfo((String) versionPair.getFirst(), (String) versionPair.getSecond());
                        // The check time and the version that was checked are saved whether or not
                        // an update was found.
                        SharedPreferences.Editor putString = updatePrefs.edit().putLong(service2.lastCheckTimeKey, System.currentTimeMillis()).putString(service2.lastCheckedVersionKey, str3);
                        if (fetchUpdateInfo == null) {
                            // A null result means there is no update, so stored info, pending and
                            // backup entries are dropped and a stale offer does not linger.
                            putString.remove(service2.infoKey).remove(service2.pendingKey).remove(service2.backupKey);
                        } else {
                            putString.putString(service2.infoKey, AiInputMethodService.encodeUpdateInfo(fetchUpdateInfo));
                        }
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously.
                        putString.apply();
                        // Posting to the main handler runs the result callback, which may get a
                        // null info, on the UI thread.
                        service2.mainHandler.post(new UpdateCallback(fetchUpdateInfo, service2, str3, 1));
                    } catch (Exception e2) {
                        Log.w(service2.logTag, "keyboard update check failed", e2);
                    } finally {
                        // Cleared in every outcome so that a later update check is allowed to
                        // start.
                        service2.updateCheckRunning = false;
                    }
                    return;
                case 2:
                    AiInputMethodService service3 = (AiInputMethodService) this.owner;
                    CandidateSnapshot snapshot = (CandidateSnapshot) this.input;
                    String str4 = (String) this.extra;
                    ResolverPair inputSession = (ResolverPair) this.extra2;
                    CandidateSnapshot candidateSnapshot = service3.getCandidateSnapshot();
                    // The snapshot is stale and dropped if the current snapshot has a different
                    // request, if the input key changed since it was built, or if a pending
                    // candidate state is active.
                    if (!Intrinsics.areEqual(candidateSnapshot != null ? candidateSnapshot.request : null, snapshot.request) || !Intrinsics.areEqual(service3.currentInputKey, str4) || service3.pendingCandidateState.active) {
                        return;
                    } else {
                        // Also dropped when the learning data has changed version since this
                        // session was captured.
                        if (inputSession.version != CandidateLearning.snapshot.version) {
                            return;
                        }
                        // Set before refreshCandidates() so that the refresh works from this
                        // snapshot.
                        service3.pendingSnapshot = snapshot;
                        service3.refreshCandidates();
                        return;
                    }
                case 3:
                    AiInputMethodService service4 = (AiInputMethodService) this.owner;
                    String sourceLang = (String) this.input;
                    String targetLang = (String) this.extra;
                    String key = (String) this.extra2;
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // One handle per source and target pair; failures below evict it by key.
                        LocalTranslatorHandle translatorHandle = service4.getTranslatorHandle(sourceLang, targetLang);
                        // Holding the handle's operationLock keeps this preparation from
                        // overlapping other work on the same translator.
                        synchronized (translatorHandle.operationLock) {
                            // Make sure the model is available, then run a short warm-up translation.
                            a1.b_2 downloadConditions = new a1.b_2();
                            e1.b_2 translator = translatorHandle.translator;
                            b1.o_2 callbackExecutor = b1.o_2.INSTANCE;
                            androidx.lifecycle.F_2 downloadStep = new androidx.lifecycle.F_2(3, translator, downloadConditions);
                            P0.r_2 readyTask = translator.i;
                            readyTask.getClass();
                            P0.r_2 downloadTask = new P0.r_2();
                            P0.m_2 continuation = new P0.m_2(callbackExecutor, downloadStep, downloadTask);
                            readyTask.b.d(continuation);
                            readyTask.l();
                            TimeUnit unit = TimeUnit.SECONDS;
                            K0.e4.a(downloadTask, 45L);
                            e1.b_2 warmupTranslator = translatorHandle.translator;
                            // The warm-up text defaults to an English greeting; for zh, th, ko and
                            // ja it is replaced by a sample in that language.
                            String str5 = "hello";
                            // Switching on the hash code is followed by an equals check, so a
                            // different code with the same hash keeps the default text.
                            int hashCode = sourceLang.hashCode();
                            if (hashCode != 3383) {
                                if (hashCode != 3428) {
                                    if (hashCode != 3700) {
                                        if (hashCode == 3886 && sourceLang.equals("zh")) {
                                            str5 = "\u4f60\u597d";
                                        }
                                    } else if (sourceLang.equals("th")) {
                                        str5 = "\u0e2a\u0e27\u0e31\u0e2a\u0e14\u0e35";
                                    }
                                } else if (sourceLang.equals("ko")) {
                                    str5 = "\uc548\ub155\ud558\uc138\uc694";
                                }
                            } else if (sourceLang.equals("ja")) {
                                str5 = "\u3053\u3093\u306b\u3061\u306f";
                            }
                            String warmupResult = (String) K0.e4.a(warmupTranslator.c(str5), 10L);
                        }
                        Log.i(service4.logTag, "local translate prewarm ready source=" + sourceLang + " target=" + targetLang + " elapsedMs=" + (System.currentTimeMillis() - currentTimeMillis));
                        return;
                    } catch (Exception e3) {
                        synchronized (service4.translatorLock) {
                            service4.translatorHandles.remove(key);
                        }
                        Log.w(service4.logTag, "local translate prewarm failed source=" + sourceLang + " target=" + targetLang, e3);
                        return;
                    }
                case 4:
                    Context context = (Context) this.owner;
                    String usageJson = (String) this.extra;
                    String key2 = (String) this.extra2;
                    ExecutorService executorService = MonthlyUsageStore.executor;
                    // Appends the new usage records to the stored ones and saves the merged total.
                    Object outcome;
                    try {
                        Intrinsics.checkNotNull(context);
                        // Mode 0 is Context.MODE_PRIVATE; the default case below uses the same
                        // store.
                        SharedPreferences prefs = context.getSharedPreferences("voice_typing_ai_local_store", 0);
                        Object storedArray;
                        try {
                            // A missing key reads as an empty array, and stored text that will not
                            // parse also falls back to an empty array instead of failing the job.
                            storedArray = new JSONArray(prefs.getString(key2, "[]"));
                        } catch (Throwable th3) {
                            storedArray = ResultKt.createFailure(th3);
                        }
                        JSONArray jSONArray3 = new JSONArray();
                        JSONArray fileContentArray = (JSONArray) (storedArray instanceof Result.Failure ? jSONArray3 : storedArray);
                        // Unlike the stored value, the new JSON is not guarded, so malformed input
                        // goes to the outer catch and is reported as a failure.
                        JSONArray jSONArray4 = new JSONArray(usageJson);
                        int length = jSONArray4.length();
                        // New records go after the stored ones in order; stored [a, b] plus new
                        // [c] gives [a, b, c].
                        for (int i3 = 0; i3 < length; i3++) {
                            fileContentArray.put(jSONArray4.get(i3));
                        }
                        Intrinsics.checkNotNull(prefs);
                        String totalJson = MonthlyUsageStore.mergeUsage(prefs, key2, fileContentArray);
                        outcome = totalJson;
                        // Only the merged total is written, under usageKey(key2); the raw list
                        // under key2 itself is left unchanged in this case.
                        prefs.edit().putString(MonthlyUsageStore.usageKey(key2), totalJson).apply();
                    } catch (Throwable th4) {
                        outcome = ResultKt.createFailure(th4);
                    }
                    // The callback always runs, with either the total JSON string or the failure
                    // wrapper.
                    N1.f_2 result = new N1.f_2(outcome);
                    ((Functions.Transformer) this.input).apply(result);
                    return;
                default:
                    // This case relies on the second constructor, which puts its second argument
                    // into owner.
                    String key3 = (String) this.owner;
                    String newJson = (String) this.extra;
                    String emptyJson = "[]";
                    Context context2 = (Context) this.input;
                    Intrinsics.checkNotNull(context2);
                    SharedPreferences storePrefs = context2.getSharedPreferences("voice_typing_ai_local_store", 0);
                    Object storedArray2;
                    try {
                        storedArray2 = new JSONArray(storePrefs.getString(key3, "[]"));
                    } catch (Throwable th5) {
                        storedArray2 = ResultKt.createFailure(th5);
                    }
                    JSONArray emptyArray = new JSONArray();
                    JSONArray mergedArray = (JSONArray) (storedArray2 instanceof Result.Failure ? emptyArray : storedArray2);
                    Object newArray;
                    try {
                        // A null newJson counts as an empty list, and text that does not parse is
                        // also treated as empty.
                        newArray = new JSONArray(newJson != null ? newJson : emptyJson);
                    } catch (Throwable th6) {
                        newArray = ResultKt.createFailure(th6);
                    }
                    JSONArray emptyArray2 = new JSONArray();
                    JSONArray additions = (JSONArray) (newArray instanceof Result.Failure ? emptyArray2 : newArray);
                    int length2 = additions.length();
                    for (int i4 = 0; i4 < length2; i4++) {
                        mergedArray.put(additions.get(i4));
                    }
                    ExecutorService executorService2 = MonthlyUsageStore.executor;
                    Intrinsics.checkNotNull(storePrefs);
                    String totalJson2 = MonthlyUsageStore.mergeUsage(storePrefs, key3, mergedArray);
                    SharedPreferences.Editor editor = storePrefs.edit().putString(MonthlyUsageStore.usageKey(key3), totalJson2);
                    // The raw list under key3 is replaced by newJson alone, or removed when it is
                    // null, while the saved total was computed from the old list plus the new
                    // records.
                    if (newJson == null) {
                        editor.remove(key3);
                    } else {
                        editor.putString(key3, newJson);
                    }
                    editor.apply();
                    ((Y1.a_2) this.extra2).a();
                    return;
            }
        } catch (Throwable thrown) {
            // Lets any throwable, checked ones included, leave run() unwrapped even though
            // Runnable declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Differs from the first constructor in argument order: the first argument goes to input and
     * the second to owner.
     */
    public BackgroundTask2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.input = obj;
        this.owner = obj2;
        this.extra = obj3;
        this.extra2 = obj4;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
