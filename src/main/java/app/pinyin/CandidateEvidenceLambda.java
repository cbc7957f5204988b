/*
 * One function object with three behaviours, picked by which constructor is used and recorded in
 * switchingField. The owner field holds the service in modes 0 and 1 and a chunk-candidates object
 * (possibly null) in mode 2, so e casts it by mode. Mode 0 maps a pinyin label to a lazy sequence
 * of scored completions. Modes 1 and 2 are predicates over ComposedAnchorEvidence that return a
 * Boolean. The first two constructors differ only in the order of the String and boolean
 * arguments, so swapping those arguments selects a different mode.
 */
package app.pinyin;

import android.content.Context;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class CandidateEvidenceLambda implements Y1.l_2 {
    public final int switchingField;
    public final Object owner;
    public final String text;
    public final boolean status;

    public CandidateEvidenceLambda(AiInputMethodService owner, String text, boolean status) {
        this.switchingField = 0;
        this.owner = owner;
        this.text = text;
        this.status = status;
    }

    public CandidateEvidenceLambda(AiInputMethodService owner, boolean status, String text) {
        this.switchingField = 1;
        this.owner = owner;
        this.status = status;
        this.text = text;
    }

    public CandidateEvidenceLambda(String text, boolean status, T9DictionaryChunkCandidates chunkCandidates) {
        this.switchingField = 2;
        this.text = text;
        this.status = status;
        this.owner = chunkCandidates;
    }

    @Override
    public final Object e(Object p0) {
        switch (this.switchingField) {
            // Mode 0: fetches lexicon completions for the label and keeps those the service's
            // isSingleHanCandidate accepts. Each survivor is mapped through a CandidateScorer
            // built from label, text and status. The filter and map are Kotlin sequences, so the
            // lookups and scoring run only as the caller iterates.
            case 0: {
                String label = (String) p0;
                Intrinsics.checkNotNullParameter(label, "label");
                PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                AiInputMethodService service = (AiInputMethodService) this.owner;
                Context applicationContext = service.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return SequencesKt.map(SequencesKt.filter(O1.r_2.s(lexicon.getPinyinCompletions(4, applicationContext, label)), new coroutine.FunctionAdapter(1, service, AiInputMethodService.class, "isSingleHanCandidate", "isSingleHanCandidate(Ljava/lang/String;)Z", 0, 13)), new CandidateScorer(service, label, this.text, this.status));
            }
            case 1: {
                ComposedAnchorEvidence evidence = (ComposedAnchorEvidence) p0;
                Intrinsics.checkNotNullParameter(evidence, "evidence");
                int minWeight = ((AiInputMethodService) this.owner).minWeight;
                // Mode 1: the evidence passes if its continuation weight reaches the service's
                // minWeight. When status is true, the anchor's source digits must also be at most
                // two shorter than text. For a 5-character text, source digits need length 3 or
                // more.
                return evidence.continuationWeight >= minWeight && (!this.status || evidence.anchor.sourceDigits.length() >= this.text.length() - 2);
            }
            default: {
                ComposedAnchorEvidence anchorEvidence = (ComposedAnchorEvidence) p0;
                Intrinsics.checkNotNullParameter(anchorEvidence, "evidence");
                T9PhraseContinuationAnchor anchor = anchorEvidence.anchor;
                T9DictionaryChunkCandidates chunkCand = (T9DictionaryChunkCandidates) this.owner;
                // Mode 2: a null chunk-candidates owner counts as a best terminal chunk of 0
                // characters, and the decision is left to T9Ranker.isPrefixExpansion.
                int bestAnchorChunkCharacterCount = chunkCand != null ? chunkCand.bestTerminalChunkCharacterCount : 0;
                return T9Ranker.isPrefixExpansion(this.text, anchor.sourceDigits, anchor.text, anchor.pinyinLabel, anchorEvidence.candidateRank, this.status, bestAnchorChunkCharacterCount);
            }
        }
    }
}
