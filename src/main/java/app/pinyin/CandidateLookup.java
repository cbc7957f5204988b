/*
 * Maps a candidate String to a value read from the owning T9LookupState at the moment of the call:
 * a Boolean drawn from candidateWeights in mode 0, otherwise the String stored in candidateLabels.
 */
package app.pinyin;

import checks.ParamCheck;
import functions.Transformer;

public final class CandidateLookup implements Transformer {
    public final int mode;
    public final T9LookupState owner;

    public CandidateLookup(T9LookupState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Mode 0 tells whether the candidate's weight is exactly 1; any other mode returns its label.
    @Override
    public final Object transform(Object candidate) {
        int i = this.mode;
        String str = (String) candidate;
        switch (i) {
            case 0:
                ParamCheck.checkNotNullParameter(str, "candidate");
                // A candidate with no entry in the weights map yields false rather than throwing.
                Integer num = (Integer) this.owner.candidateWeights.get(str);
                return Boolean.valueOf(num != null && num.intValue() == 1);
            default:
                ParamCheck.checkNotNullParameter(str, "candidate");
                return (String) this.owner.candidateLabels.get(str);
        }
    }
}
