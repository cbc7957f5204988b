/*
 * Merges a follow-up Wubi lookup result into a base snapshot on the service and refreshes the Wubi
 * candidate list. Before any change, the request token, Wubi scope, input epoch and current query
 * on the service must all still match the values this task was built with; otherwise the task does
 * nothing.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class WubiMergeTask implements Runnable {
    public final WubiLookupSnapshot baseResult;
    public final long epoch;
    public final ResolverPair lookupState;
    public final long requestToken;
    public final AiInputMethodService service;
    public final WubiLookupSnapshot wubiResult;

    public WubiMergeTask(long requestToken, AiInputMethodService service, WubiLookupSnapshot baseResult, long epoch, ResolverPair lookupState, WubiLookupSnapshot wubiResult) {
        this.requestToken = requestToken;
        this.service = service;
        this.baseResult = baseResult;
        this.epoch = epoch;
        this.lookupState = lookupState;
        this.wubiResult = wubiResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long token = this.requestToken;
        AiInputMethodService service = this.service;
        WubiLookupSnapshot base = this.baseResult;
        long currentEpoch = this.epoch;
        ResolverPair state = this.lookupState;
        WubiLookupSnapshot extra = this.wubiResult;
        // On a mismatch the task returns before clearing wubiLookupPending.
        if (token != service.wubiRequestToken || !Intrinsics.areEqual(base.key, service.wubiScope) || currentEpoch != service.inputEpoch || !Intrinsics.areEqual(base.input, service.currentQuery)) {
            return;
        }
        service.wubiLookupPending = false;
        if (service.isKeyboardAvailable(KeyboardType.WUBI)) {
            long version = state.version;
            // A changed CandidateLearning version starts a fresh lookup with false instead of
            // merging results built on the old version.
            if (version != CandidateLearning.snapshot.version) {
                service.refreshWubiLookup(false);
                return;
            }
            if (extra == null) {
                return;
            }
            // When extra reached no further than base and still reports more, only a copy of base
            // is stored, and no merge takes place.
            if (extra.nextOffset <= base.nextOffset && extra.hasMore) {
                service.wubiSnapshot = WubiLookupSnapshot.copy$default(base, null, 0, false, 95);
                return;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(base.options);
            for (Map.Entry entry : (Set<Map.Entry>) extra.options.entrySet()) {
                // putIfAbsent keeps base's option for keys found in both maps. The LinkedHashMap
                // lists base's keys first and then new keys in extra's order, so base a, b with
                // extra b, c gives a, b, c, with b taken from base.
                linkedHashMap.putIfAbsent((String) entry.getKey(), (WubiCandidateOption) entry.getValue());
            }
            // The stored snapshot takes the merged options along with extra's nextOffset and
            // hasMore.
            service.wubiSnapshot = WubiLookupSnapshot.copy$default(base, linkedHashMap, extra.nextOffset, extra.hasMore, 75);
            Set setKeySet = linkedHashMap.keySet();
            Intrinsics.checkNotNullExpressionValue(setKeySet, "<get-keys>(...)");
            service.wubiCandidateTexts = CollectionsKt.toList(setKeySet);
            // Candidate texts are always refreshed after a merge, but the visible candidates
            // update only while keyboardType is WUBI and updates are not suppressed.
            if (service.keyboardType == KeyboardType.WUBI && !service.isCandidateUpdateSuppressed()) {
                service.updateWubiCandidates();
            }
        }
    }
}
