/*
 * Immutable value that pairs a KeyboardType with a badge and a description string, with equality,
 * hashing and a debug string over all three fields. equals compares mode by reference and the two
 * strings with null-aware equality. toString prints the type name KeyboardModeOption rather than
 * the class name.
 */
package app.pinyin;

public final class ModeOption {
    public final String badge;
    public final String description;
    public final KeyboardType mode;

    public ModeOption(KeyboardType keyboardType, String str, String str2) {
        this.mode = keyboardType;
        this.badge = str;
        this.description = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeOption)) {
            return false;
        }
        ModeOption modeOption = (ModeOption) obj;
        KeyboardType keyboardType = modeOption.mode;
        KeyboardType keyboardType2 = this.mode;
        if (keyboardType2 != keyboardType) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.badge, modeOption.badge) && kotlin.jvm.internal.Intrinsics.areEqual(this.description, modeOption.description);
    }

    @Override
    public final int hashCode() {
        // hashCode calls description.hashCode and mode.hashCode directly, so both must be
        // non-null; equal objects share all three fields and therefore get the same hash.
        return this.description.hashCode() + util.HashUtils.combine(this.mode.hashCode() * 31, 31, this.badge);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("KeyboardModeOption(mode=");
        sb.append(this.mode);
        sb.append(", badge=");
        sb.append(this.badge);
        sb.append(", description=");
        return util.HashUtils.finish(sb, this.description, ')');
    }
}
