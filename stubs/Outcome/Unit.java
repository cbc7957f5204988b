// Stands for kotlin.Unit (kotlin-stdlib); callers declare variables of this type, so it is its own singleton.
package Outcome;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
