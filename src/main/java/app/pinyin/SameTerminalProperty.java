/*
 * Exposes the boolean sameTerminal field of a CompanionRank through a shared property reference
 * object for generic property access.
 */
package app.pinyin;

import runtime.PropertyReference;

public final class SameTerminalProperty extends PropertyReference {
    public static final SameTerminalProperty instance = new SameTerminalProperty(CompanionRank.class, "sameTerminal", "getSameTerminal()Z", 0);

    public SameTerminalProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        // The argument must be a CompanionRank, or the cast fails.
        return Boolean.valueOf(((CompanionRank) obj).sameTerminal);
    }
}
