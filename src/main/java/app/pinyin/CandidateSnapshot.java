/*
 * Holds one engine request with its options, per-item Chinese scores and a fallback score, and
 * indexes the options by their text when it is built. The copy helper rebuilds a snapshot with the
 * same request and fallback score while swapping the options, the scores or both. The mask
 * constructor starts from an empty score map.
 */
package app.pinyin;

import kotlin.collections.MapsKt;
import app.collections.EmptyMap;
import kotlin.collections.CollectionsKt;
import app.runtime.ParamCheck;
import app.util.HashUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CandidateSnapshot {
    public final EngineRequest request;
    public final List options;
    public final Map chineseScores;
    public final double fallbackChineseScore;
    /**
     * Built from options in the constructor and left out of equals, hashCode and toString.
     */
    public final LinkedHashMap optionsByKey;

    public CandidateSnapshot(EngineRequest request, List options, Map chineseScores, double fallbackChineseScore) {
        ParamCheck.checkNotNullParameter(request, "request");
        this.request = request;
        this.options = options;
        this.chineseScores = chineseScores;
        this.fallbackChineseScore = fallbackChineseScore;
        // The presized capacity comes from the option count, and any value mapCapacity returns
        // below 16 is raised to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(options, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object option : options) {
            // Options that share a text overwrite the earlier value, while the key keeps the
            // position where that text first appeared.
            linkedHashMap.put(((Option2) option).text, option);
        }
        this.optionsByKey = linkedHashMap;
    }

    /**
     * Copies the snapshot; bit 2 of the mask keeps the current options, bit 4 the current scores.
     */
    public static CandidateSnapshot copy(CandidateSnapshot snapshot, ArrayList options, LinkedHashMap chineseScores, int mask) {
        // With mask 6 both bits are set, so the options and chineseScores arguments are ignored
        // and the copy equals the original. With mask 0 both arguments replace the current values
        // and must be non-null.
        List newOptions = (mask & 2) != 0 ? snapshot.options : options;
        Map newScores = (mask & 4) != 0 ? snapshot.chineseScores : chineseScores;
        EngineRequest request = snapshot.request;
        ParamCheck.checkNotNullParameter(request, "request");
        ParamCheck.checkNotNullParameter(newOptions, "options");
        ParamCheck.checkNotNullParameter(newScores, "chineseScores");
        return new CandidateSnapshot(request, newOptions, newScores, snapshot.fallbackChineseScore);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CandidateSnapshot)) {
            return false;
        }
        CandidateSnapshot candidateSnapshot = (CandidateSnapshot) other;
        if (!ParamCheck.areEqual(this.request, candidateSnapshot.request)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.options, candidateSnapshot.options)) {
            return false;
        }
        if (!ParamCheck.areEqual(this.chineseScores, candidateSnapshot.chineseScores)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Double.compare(this.fallbackChineseScore, candidateSnapshot.fallbackChineseScore) == 0;
    }

    @Override
    public final int hashCode() {
        int requestHash = this.request.hashCode() * 31;
        int optionsHash = HashUtils.hashWithList(this.options, requestHash, 31);
        int scoresHash = HashUtils.hashWithMap(this.chineseScores, optionsHash, 31);
        return Double.hashCode(this.fallbackChineseScore) + scoresHash;
    }

    @Override
    public final String toString() {
        return "Snapshot(request=" + this.request + ", options=" + this.options + ", chineseScores=" + this.chineseScores + ", fallbackChineseScore=" + this.fallbackChineseScore + ")";
    }

    /**
     * Starts with the shared empty map as scores. Bit 8 of the mask forces the fallback score to
     * 0.0, so mask 8 with a fallback of 1.5 stores 0.0.
     */
    public CandidateSnapshot(EngineRequest request, List options, double fallbackChineseScore, int mask) {
        this(request, options, EmptyMap.EMPTY, (mask & 8) != 0 ? 0.0 : fallbackChineseScore);
    }
}
