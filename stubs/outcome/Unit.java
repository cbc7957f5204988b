// Stands for kotlin.Unit (kotlin-stdlib).
package outcome;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
