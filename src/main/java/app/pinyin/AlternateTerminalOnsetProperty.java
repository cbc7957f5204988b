/*
 * Exposes the boolean alternateTerminalOnset field of a CompanionRank through a shared property
 * reference object, so generic code can read it without knowing the field.
 */
package app.pinyin;

import runtime.PropertyReference;

public final class AlternateTerminalOnsetProperty extends PropertyReference {
    public static final AlternateTerminalOnsetProperty instance = new AlternateTerminalOnsetProperty(CompanionRank.class, "alternateTerminalOnset", "getAlternateTerminalOnset()Z", 0);

    public AlternateTerminalOnsetProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        // The argument must be a CompanionRank, or the cast fails.
        return Boolean.valueOf(((CompanionRank) obj).alternateTerminalOnset);
    }
}
