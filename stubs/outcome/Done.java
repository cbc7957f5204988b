// Stands for kotlin.Unit (kotlin-stdlib); callers declare variables of this type, so it is its own singleton.
package outcome;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
