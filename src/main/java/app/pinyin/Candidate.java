/*
 * Immutable value for one candidate: a word, its pinyin, a weight, a count of consumed digits and
 * an array of syllable ids. It provides field-by-field equality, hashing and a readable toString.
 */
package app.pinyin;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class Candidate {
    public final String word;
    public final String pinyin;
    public final long weight;
    public final int consumedDigits;
    public final int[] syllableIds;

    public Candidate(String word, String pinyin, long weight, int consumedDigits, int[] syllableIds) {
        this.word = word;
        this.pinyin = pinyin;
        this.weight = weight;
        this.consumedDigits = consumedDigits;
        this.syllableIds = syllableIds;
    }

    @Override
    public final boolean equals(Object other) {
        if(this==other){
            return true;
        }
        if(!(other instanceof Candidate)) {
            return false;
        }
        Candidate that = (Candidate) other;
        if(!Intrinsics.areEqual(this.word,that.word)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.pinyin,that.pinyin)) {
            return false;
        }
        if(this.weight != that.weight){
            return false;
        }
        if(this.consumedDigits!=that.consumedDigits){
            return false;
        }
        // Intrinsics.areEqual falls back to Object.equals, which for arrays compares identity, not
        // content. So two candidates match here only if they share the same syllableIds array (or
        // both have null).
        if(!Intrinsics.areEqual(this.syllableIds, that.syllableIds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with the usual 31 multiplier. word and pinyin
        // must be non-null here, because calling hashCode on null throws, whereas equals accepts
        // nulls.
        int word2 = this.word.hashCode();
        int pinyin2 = 31*word2+this.pinyin.hashCode();
        int weight2 = 31*pinyin2 + Long.hashCode(this.weight);
        int digits2 = 31*weight2+this.consumedDigits;
        // Arrays.hashCode hashes by content and returns 0 for a null array.
        int res = 31*digits2 + Arrays.hashCode(this.syllableIds);
        return res;
    }

    @Override
    public final String toString() {
        return "Candidate(word="+this.word+", pinyin="+this.pinyin+", weight="+this.weight
                +", consumedDigits="+this.consumedDigits+", syllableIds="+Arrays.toString(this.syllableIds)+ ")";
    }

}
