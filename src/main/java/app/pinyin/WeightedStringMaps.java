/*
 * Groups three maps into one value so they can be passed and compared together. Equality and
 * hashing use each map's contents, and toString prints all three.
 */
package app.pinyin;

import java.util.HashMap;
import java.util.Map;

public final class WeightedStringMaps {
    public final Object candidatesByKey;
    public final HashMap weightsByKey;
    /**
     * hashCode reads the maps' current contents, so changing a map while this object is a key in a
     * hash-based collection makes it unfindable there.
     */
    public final HashMap bestWeightByKey;

    public WeightedStringMaps(Map candidatesByKey, HashMap weightsByKey, HashMap bestWeightByKey) {
        this.candidatesByKey = candidatesByKey;
        this.weightsByKey = weightsByKey;
        this.bestWeightByKey = bestWeightByKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeightedStringMaps)) {
            return false;
        }
        WeightedStringMaps other = (WeightedStringMaps) obj;
        // All three references are dereferenced, so they must be non-null for equals and hashCode.
        return this.candidatesByKey.equals(other.candidatesByKey) && this.weightsByKey.equals(other.weightsByKey) && this.bestWeightByKey.equals(other.bestWeightByKey);
    }

    @Override
    public final int hashCode() {
        return (((this.candidatesByKey.hashCode() * 31) + this.weightsByKey.hashCode()) * 31) + this.bestWeightByKey.hashCode();
    }

    @Override
    public final String toString() {
        return "WeightedStringMaps(candidatesByKey=" + this.candidatesByKey + ", weightsByKey=" + this.weightsByKey + ", bestWeightByKey=" + this.bestWeightByKey + ")";
    }
}
