/*
 * Turns one chunk of T9 dictionary candidates into pinyin entries, segments the normalized input
 * with them, and refreshes the service's lookup state. The work runs as a callback step on the
 * chunk. When a lookup state results and publishing is not suppressed, the final result is handed
 * to the main thread. The constructor only captures the request context (ids, key data, limit,
 * extras, timestamp) so it can be passed unchanged to the publish task.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import lookup.SegmentLookup;

public final class CandidateMergeStep implements Y1.l_2 {
    public final AiInputMethodService service;
    public final String schemaId;
    public final T9LookupState session;
    public final androidx.lifecycle.F_2 lifecycleOwner;
    public final ResolverPair candidateSource;
    public final int requestId;
    public final String inputText;
    public final Integer candidateLimit;
    public final int keyCode;
    public final int flags;
    public final Map extras;
    public final long timestamp;

    public CandidateMergeStep(int requestId, int keyCode, int flags, long timestamp, androidx.lifecycle.F_2 lifecycleOwner,
            AiInputMethodService service, Integer candidateLimit, String schemaId, String inputText, Map extras,
            T9LookupState session, ResolverPair candidateSource) {
        this.service = service;
        this.schemaId = schemaId;
        this.session = session;
        this.lifecycleOwner = lifecycleOwner;
        this.candidateSource = candidateSource;
        this.requestId = requestId;
        this.inputText = inputText;
        this.candidateLimit = candidateLimit;
        this.keyCode = keyCode;
        this.flags = flags;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override
    public final Object e(Object obj) {
        T9DictionaryChunkCandidates chunk = (T9DictionaryChunkCandidates) obj;
        String normalized = AiInputMethodService.normalizeInput(this.schemaId);
        O1.A_2 emptyList = O1.A_2.d;
        ArrayList entries = new ArrayList();
        // Only candidates that have an entry in the label map become pinyin entries; unlabeled
        // candidates are dropped, so chunk order is kept for the rest.
        for (String candidate : (List<String>) chunk.candidates) {
            String label = (String) chunk.candidateLabels.get(candidate);
            PinyinEntry pinyinEntry = null;
            if (label != null) {
                // Both score arguments are read from the sentence-score map, and each falls back
                // to 0 when the candidate has no score there.
                Long score = (Long) chunk.candidateSentenceScores.get(candidate);
                long scoreValue = score != null ? score.longValue() : 0L;
                Long secondScore = (Long) chunk.candidateSentenceScores.get(candidate);
                pinyinEntry = new PinyinEntry(100, scoreValue, secondScore != null ? secondScore.longValue() : 0L, candidate, label);
            }
            if (pinyinEntry != null) {
                entries.add(pinyinEntry);
            }
        }
        // Segmentation uses the normalized schema value, the entries built above and a lookup
        // bound to the same candidate source and schema.
        List segments = PinyinSegmenter2.segmentDigits$default(normalized, emptyList, entries, new SegmentLookup(this.candidateSource, this.service, this.schemaId, 1), 16);
        T9LookupState lookupState = this.service.updateLookupState(this.session, segments, this.schemaId, this.lifecycleOwner);
        // A null state means nothing is published, and nothing is posted either while the service
        // reports that publishing should be skipped.
        if (lookupState != null && !this.service.shouldSkipPublish()) {
            // Posting to the main handler keeps UI updates off this worker thread.
            this.service.mainHandler.post(new TypingPublishTask(this.requestId, this.service, this.schemaId, this.inputText, this.candidateLimit, this.keyCode, this.flags, this.extras, lookupState, this.candidateSource, segments, this.timestamp, 0));
        }
        return Unit.INSTANCE;
    }
}
