/*
 * Main-thread tail of a T9 decode. It clears the matching pending text and discards the result if
 * any part of the T9 input changed since the request. Otherwise it may log phase timings, then
 * installs the resolved lookup state, refreshes candidates, reports a pinyin change when relevant
 * and resyncs the selection. Every field is captured at request time and is either compared
 * against live service state or used to rebuild it.
 */
package app.pinyin;

import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Map;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CandidateUpdateTask implements Runnable {
    public final AiInputMethodService service;
    public final String pendingText;
    public final int version;
    public final String sequence;
    public final String pinyin;
    public final Integer choiceIndex;
    public final int focus;
    public final int segmentCount;
    public final Map selectedCharacters;
    public final long queuedAt;
    public final long startedAt;
    public final Ref.LongRef decodeResult;
    public final T9LookupState snapshot;
    public final ResolverPair state;

    public CandidateUpdateTask(AiInputMethodService service, String pendingText, int version, String sequence, String pinyin, Integer choiceIndex, int focus, int segmentCount, Map selectedCharacters, long queuedAt, long startedAt, Ref.LongRef decodeResult, T9LookupState snapshot, ResolverPair state) {
        this.service = service;
        this.pendingText = pendingText;
        this.version = version;
        this.sequence = sequence;
        this.pinyin = pinyin;
        this.choiceIndex = choiceIndex;
        this.focus = focus;
        this.segmentCount = segmentCount;
        this.selectedCharacters = selectedCharacters;
        this.queuedAt = queuedAt;
        this.startedAt = startedAt;
        this.decodeResult = decodeResult;
        this.snapshot = snapshot;
        this.state = state;
    }

    @Override
    public final void run() {
        AiInputMethodService service = this.service;
        String pendingText = this.pendingText;
        int version = this.version;
        String sequence = this.sequence;
        String pinyin = this.pinyin;
        Integer choiceIndex = this.choiceIndex;
        int focus = this.focus;
        int segmentCount = this.segmentCount;
        Map selectedCharacters = this.selectedCharacters;
        long queuedAt = this.queuedAt;
        long startedAt = this.startedAt;
        Ref.LongRef decodeResult = this.decodeResult;
        T9LookupState snapshot = this.snapshot;
        ResolverPair session = this.state;
        // Only the text this task queued is cleared; a newer pending text left by a later request
        // stays in place.
        if (Checks.ParamCheck.areEqual(service.pendingT9Text, pendingText)) {
            service.pendingT9Text = "";
        }
        // Results for a T9 input state that has changed since the request are dropped
        if (version != service.t9Version || !AiInputMethodService.isT9SessionCurrent(session, service, sequence, version) || service.keyboardType != KeyboardType.NINE_GRID || !Checks.ParamCheck.areEqual(service.t9Sequence, sequence) || !Checks.ParamCheck.areEqual(service.t9Pinyin, pinyin) || !Checks.ParamCheck.areEqual(service.t9CandidateIndex, choiceIndex) || service.t9Focus != focus || service.confirmedSegmentCount() != segmentCount || !Checks.ParamCheck.areEqual(service.t9SelectedCharacters, selectedCharacters)) {
            return;
        }
        // Level 3 is Log.DEBUG. The phases follow startedAt, queuedAt, decodeResult.d and now,
        // and integer division truncates, so 2,500,000 ns logs as 2 ms.
        if (Log.isLoggable("AiImeTypingPerf", 3)) {
            long nanoTime = System.nanoTime();
            StringBuilder builder = StringFormats.Builders.builderOf("t9 version=", " keys=", version).append(sequence.length()).append(" queueMs=");
            long nanosPerMilli = 1000000;
            Log.d("AiImeTypingPerf", builder.append((queuedAt - startedAt) / nanosPerMilli).append(" decodeMs=").append((decodeResult.element - queuedAt) / nanosPerMilli).append(" tailMs=").append((nanoTime - decodeResult.element) / nanosPerMilli).append(" totalMs=").append((nanoTime - startedAt) / nanosPerMilli).toString());
        }
        String previousPinyin = service.lookupState.activePinyin;
        // The snapshot is copied with the "final" marker and passed with the session through
        // resolveT9State before it is stored. The earlier active pinyin is kept so the comparison
        // below can detect a change.
        service.lookupState = service.resolveT9State(T9LookupState.copy(snapshot, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, 0L, "final", false, null, null, null, null, null, null, null, false, -1, 2147483638), session);
        service.refreshT9Candidates();
        // A changed active pinyin is reported only when the pinyin is non-blank, a candidate index
        // is set, or the sequence contains an apostrophe.
        if (!Checks.ParamCheck.areEqual(service.lookupState.activePinyin, previousPinyin) && (!StringsKt.isBlank(pinyin) || choiceIndex != null || StringsKt.contains(sequence, '\'', false))) {
            service.onActivePinyinChanged();
        }
        // Selection sync runs last so that it works on the lookup state and candidates just
        // installed.
        AiInputMethodService.syncT9Selection(focus, 32, service, choiceIndex, sequence, pinyin, selectedCharacters);
    }
}
