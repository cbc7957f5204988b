/*
 * Extends an exact digit-chunk path by one chunk option and returns a new ExactDigitChunkPath.
 * Texts and chunk lists are appended, the labels are joined, and the chunk counters and the
 * minimum multi-syllable weight follow the option's syllable count. Chunk, coherence and
 * character-prior scores are summed. The path-text score is recomputed by
 * AiInputMethodService.scorePathText from the merged and prefix texts, using the map held here.
 * The lexicon bridge score is carried over from the prefix.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import callbacks.BiFunction;
import collections.ListOps;
import kotlin.collections.CollectionsKt;
import runtime.ParamCheck;
import kotlin.text.StringsKt;

public final class PrefixOptionMerger implements BiFunction {
    public final LinkedHashMap cache;
    public final AiInputMethodService service;

    public PrefixOptionMerger(AiInputMethodService aiInputMethodService, LinkedHashMap linkedHashMap) {
        this.cache = linkedHashMap;
        this.service = aiInputMethodService;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        ExactDigitChunkPath exactDigitChunkPath = (ExactDigitChunkPath) obj;
        T9ExactDigitChunkOption t9ExactDigitChunkOption = (T9ExactDigitChunkOption) obj2;
        ParamCheck.requireParameter(exactDigitChunkPath, "prefix");
        ParamCheck.requireParameter(t9ExactDigitChunkOption, "option");
        String prefixText = exactDigitChunkPath.text;
        String optionText = t9ExactDigitChunkOption.text;
        String mergedText = prefixText + optionText;
        // Only non-blank labels are joined
        ArrayList labels = new ArrayList();
        // Blank labels are dropped before joining with an apostrophe. Prefix "ni" with option
        // "hao" gives "ni'hao", and a blank prefix label gives just "hao".
        for (Object label : CollectionsKt.listOf(new String[]{exactDigitChunkPath.label, t9ExactDigitChunkOption.label})) {
            if (!StringsKt.isBlank((String) label)) {
                labels.add(label);
            }
        }
        String mergedLabel = ListOps.joinToString(labels, "'", null, null, null, 62);
        ArrayList chunkTexts = ListOps.append(exactDigitChunkPath.chunkTexts, optionText);
        int chunkCount = exactDigitChunkPath.chunkCount + 1;
        int syllableCount = t9ExactDigitChunkOption.syllableCount;
        // A one-syllable option counts as single and two or more count as multi; a syllable count
        // of zero adds to neither.
        int singleCount = (syllableCount == 1 ? 1 : 0) + exactDigitChunkPath.singleSyllableChunkCount;
        int multiCount = exactDigitChunkPath.multiSyllableChunkCount + (syllableCount >= 2 ? 1 : 0);
        int minimumWeight = exactDigitChunkPath.minimumMultiSyllableWeight;
        // Only multi-syllable options can lower the minimum. A prefix minimum of 500 and a
        // two-syllable option of weight 300 give 300, while a one-syllable option leaves 500.
        if (syllableCount >= 2) {
            minimumWeight = Math.min(minimumWeight, t9ExactDigitChunkOption.weight);
        }
        // The same map is passed to scorePathText on every merge made by this instance.
        return new ExactDigitChunkPath(mergedText, mergedLabel, chunkTexts, chunkCount, singleCount, multiCount, minimumWeight, exactDigitChunkPath.score + t9ExactDigitChunkOption.chunkScore, exactDigitChunkPath.coherenceScore + t9ExactDigitChunkOption.coherenceScore, exactDigitChunkPath.characterPriorScore + t9ExactDigitChunkOption.characterPriorScore, AiInputMethodService.scorePathText(this.cache, this.service, mergedText, prefixText), exactDigitChunkPath.lexiconBridgeScore);
    }
}
