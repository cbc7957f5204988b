/*
 * A deferred Runnable that snapshots the input state when scheduled. When run, it calls
 * service.refreshCandidates(true) only if all of these hold: the nine-grid keyboard is active,
 * every captured value still equals both the service's own field and the matching lookupState
 * field, and no lookup is loading. It clears service.pending first, whether or not the refresh
 * happens. A failed check simply returns; nothing is rescheduled from here.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PendingStateCheck implements Runnable {
    public final AiInputMethodService aiInputMethodService;
    public final String pinyinKey;
    public final String pinyinTail;
    public final Integer candidateIndex;
    public final int railFocusIndex;
    public final int confirmedPinyinCount;
    public final Map loneCandidates;

    /**
     * railFocusIndex is later compared with service.cursorStart and confirmedPinyinCount with
     * service.cursorEnd(), so callers must capture those values here.
     */
    public PendingStateCheck(int railFocusIndex, int confirmedPinyinCount, AiInputMethodService aiInputMethodService, Integer candidateIndex, String pinyinKey, String pinyinTail, Map loneCandidates) {
        this.aiInputMethodService = aiInputMethodService;
        this.pinyinKey = pinyinKey;
        this.pinyinTail = pinyinTail;
        this.candidateIndex = candidateIndex;
        this.railFocusIndex = railFocusIndex;
        this.confirmedPinyinCount = confirmedPinyinCount;
        this.loneCandidates = loneCandidates;
    }

    // Refreshes candidates only if the input state is unchanged since this check was scheduled.
    @Override
    public final void run() {
        AiInputMethodService service = this.aiInputMethodService;
        service.pending = null;
        if (service.keyboardType != KeyboardType.NINE_GRID) {
            return;
        }

        if (!Intrinsics.areEqual(service.pinyinKey, this.pinyinKey)) {
            return;
        }

        if (!Intrinsics.areEqual(service.pinyinTail, this.pinyinTail)) {
            return;
        }

        if (!Intrinsics.areEqual(service.candidateIndex, this.candidateIndex)) {
            return;
        }

        if (service.cursorStart != this.railFocusIndex) {
            return;
        }

        if (service.cursorEnd() != this.confirmedPinyinCount) {
            return;
        }

        // Maps are compared by content through equals, not by identity, so a rebuilt map with the
        // same entries still passes.
        if (!Intrinsics.areEqual(service.candidates, this.loneCandidates)) {
            return;
        }

        if (!Intrinsics.areEqual(service.lookupState.sequence, this.pinyinKey)) {
            return;
        }

        if (!Intrinsics.areEqual(service.lookupState.selectedPinyin, this.pinyinTail)) {
            return;
        }

        if (!Intrinsics.areEqual(service.lookupState.segmentCandidateLookupIndex, this.candidateIndex)) {
            return;
        }

        if (service.lookupState.railFocusIndex != this.railFocusIndex) {
            return;
        }

        if (service.lookupState.confirmedPinyinCount != this.confirmedPinyinCount) {
            return;
        }

        if (!Intrinsics.areEqual(service.lookupState.selectedCharacters, this.loneCandidates)) {
            return;
        }

        // A refresh is skipped while a lookup is loading, and this check does not retry it.
        if (service.lookupState.loading) {
            return;
        }

        service.refreshCandidates(true);
    }
}
