/*
 * Immutable value holding a keyboard mode, a schema id, the input, the raw T9 digits and an
 * optional active T9 pinyin. The constructor rejects null for the first four, but activeT9Pinyin
 * may be null. equals and hashCode cover all five fields, so two snapshots match only when every
 * field matches. copy produces a snapshot that differs only in activeT9Pinyin.
 */
package app.pinyin;

import hashing.HashUtils;

public final class CandidateLearningSnapshot {
    public final KeyboardType mode;
    public final String schemaId;
    public final String input;
    public final String rawT9Digits;
    public final String activeT9Pinyin;

    public CandidateLearningSnapshot(KeyboardType keyboardType, String str, String str2, String str3, String str4) {
        Checks.ParamCheck.checkNotNullParameter(keyboardType, "mode");
        Checks.ParamCheck.checkNotNullParameter(str, "schemaId");
        Checks.ParamCheck.checkNotNullParameter(str2, "input");
        Checks.ParamCheck.checkNotNullParameter(str3, "rawT9Digits");
        this.mode = keyboardType;
        this.schemaId = str;
        this.input = str2;
        this.rawT9Digits = str3;
        this.activeT9Pinyin = str4;
    }

    /**
     * Keeps mode, schemaId, input and rawT9Digits from the source and puts the given string in as
     * activeT9Pinyin, which may be null to clear it.
     */
    public static CandidateLearningSnapshot copy(CandidateLearningSnapshot candidateLearningSnapshot, String str) {
        KeyboardType keyboardType = candidateLearningSnapshot.mode;
        String str2 = candidateLearningSnapshot.schemaId;
        String str3 = candidateLearningSnapshot.input;
        String str4 = candidateLearningSnapshot.rawT9Digits;
        candidateLearningSnapshot.getClass();
        Checks.ParamCheck.checkNotNullParameter(keyboardType, "mode");
        Checks.ParamCheck.checkNotNullParameter(str2, "schemaId");
        Checks.ParamCheck.checkNotNullParameter(str3, "input");
        Checks.ParamCheck.checkNotNullParameter(str4, "rawT9Digits");
        return new CandidateLearningSnapshot(keyboardType, str2, str3, str4, str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CandidateLearningSnapshot)) {
            return false;
        }
        CandidateLearningSnapshot candidateLearningSnapshot = (CandidateLearningSnapshot) obj;
        // The mode is an enum, so it is compared by identity.
        if (this.mode != candidateLearningSnapshot.mode) {
            return false;
        }
        if (!Checks.ParamCheck.areEqual(this.schemaId, candidateLearningSnapshot.schemaId)) {
            return false;
        }
        if (!Checks.ParamCheck.areEqual(this.input, candidateLearningSnapshot.input)) {
            return false;
        }
        if (!Checks.ParamCheck.areEqual(this.rawT9Digits, candidateLearningSnapshot.rawT9Digits)) {
            return false;
        }
        return Checks.ParamCheck.areEqual(this.activeT9Pinyin, candidateLearningSnapshot.activeT9Pinyin);
    }

    public final int hashCode() {
        // A null activeT9Pinyin adds 0, and the other four fields are folded in starting from the
        // mode's hash times 31.
        return (this.activeT9Pinyin == null ? 0 : this.activeT9Pinyin.hashCode()) + HashUtils.combine(HashUtils.combine(HashUtils.combine(this.mode.hashCode() * 31, 31, this.schemaId), 31, this.input), 31, this.rawT9Digits);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CandidateLearningSnapshot(mode=");
        sb.append(this.mode);
        sb.append(", schemaId=");
        sb.append(this.schemaId);
        sb.append(", input=");
        sb.append(this.input);
        sb.append(", rawT9Digits=");
        sb.append(this.rawT9Digits);
        sb.append(", activeT9Pinyin=");
        return HashUtils.closeWith(sb, this.activeT9Pinyin, ')');
    }
}
