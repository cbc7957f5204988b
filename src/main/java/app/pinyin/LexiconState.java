/*
 * Value snapshot of a lexicon load: status, version, expected and actual entry counts, database
 * SHA-256, path count and failure text. It has field-by-field equality and hashing. A mask
 * constructor builds defaults from selected bits, and copy derives variants from an existing state
 * under a mask.
 */
package app.pinyin;

public final class LexiconState {
    public final LoadState status;
    public final String version;
    public final long expectedEntryCount;
    public final long actualEntryCount;
    public final String databaseSha256;
    public final long pathCount;
    public final String failure;

    public LexiconState(LoadState status, String version, long expectedEntryCount, long actualEntryCount, String databaseSha256, long pathCount, String failure) {
        this.status = status;
        this.version = version;
        this.expectedEntryCount = expectedEntryCount;
        this.actualEntryCount = actualEntryCount;
        this.databaseSha256 = databaseSha256;
        this.pathCount = pathCount;
        this.failure = failure;
    }

    /**
     * Each set bit swaps its argument for a default: 1 gives NOT_STARTED, 2 an empty version, 4
     * and 8 zero counts, 16 an empty hash and 32 a zero path count. failure is always empty, so
     * mask 63 yields an all-default state.
     */
    public LexiconState(LoadState status, String version, long expectedEntryCount, long actualEntryCount, String databaseSha256, long pathCount, int mask){
        this(
                (mask&1)!=0?LoadState.NOT_STARTED:status,
                (mask&2)!=0?"":version,
                (mask&4)!=0?0L:expectedEntryCount,
                (mask&8)!=0?0L:actualEntryCount,
                (mask&16)!=0?"":databaseSha256,
                (mask&32)!=0?0L:pathCount,
                ""
        );
    }

    // Copies the state as FAILED unless bit 1 is set; set bits keep the existing value.
    public static LexiconState copy(LexiconState state, String version, long expectedEntryCount, String databaseSha256, long pathCount, String failure, int mask) {
        // With mask 0 every argument is applied and status becomes FAILED. Mask 125 (every bit but
        // 2) keeps the status and changes only the version.
        LoadState newStatus = (mask & 1) != 0 ? state.status : LoadState.FAILED;
        String newVersion = (mask & 2) != 0 ? state.version : version;
        long newExpectedEntryCount = (mask & 4) != 0 ? state.expectedEntryCount : expectedEntryCount;
        // actualEntryCount is always carried over and has no parameter, so mask bit 8 has no
        // effect here.
        long newActualEntryCount = state.actualEntryCount;
        String newDatabaseSha256 = (mask & 16) != 0 ? state.databaseSha256 : databaseSha256;
        long newPathCount = (mask & 32) != 0 ? state.pathCount : pathCount;
        String newFailure = (mask & 64) != 0 ? state.failure : failure;

        return new LexiconState(
                newStatus, newVersion, newExpectedEntryCount, newActualEntryCount, newDatabaseSha256, newPathCount, newFailure
        );
    }

    @Override
    public final boolean equals(Object other) {
        if(this==other) {
            return true;
        }
        if(!(other instanceof LexiconState)){
            return false;
        }
        LexiconState var2 = (LexiconState)other;
        if (this.status != var2.status) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.version, var2.version)) {
            return false;
        } else if (this.expectedEntryCount != var2.expectedEntryCount) {
            return false;
        } else if (this.actualEntryCount != var2.actualEntryCount) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.databaseSha256, var2.databaseSha256)) {
            return false;
        } else if (this.pathCount != var2.pathCount) {
            return false;
        } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.failure, var2.failure);
        }


    }

    @Override
    public final int hashCode() {
       // hashCode needs non-null strings, because calling hashCode on null throws, whereas equals
       // accepts null fields.
       int var1=this.status.hashCode();
       int var2=31*var1+this.version.hashCode();
       int var3 =31*var2+ Long.hashCode(this.expectedEntryCount);
       int var4 = 31*var3+Long.hashCode(this.actualEntryCount);
       int var5 =31*var4+ this.databaseSha256.hashCode();
       int var6 = 31*var5+Long.hashCode(this.pathCount);
       return var6*31+this.failure.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is FullLexiconState, not the class name.
        return "FullLexiconState(status=" + this.status + ", version=" + this.version + ", expectedEntryCount=" + this.expectedEntryCount + ", actualEntryCount=" + this.actualEntryCount + ", databaseSha256=" + this.databaseSha256 + ", pathCount=" + this.pathCount + ", failure=" +this.failure+ ")";
    }
}
