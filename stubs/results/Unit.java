// Stands for kotlin.Unit (kotlin-stdlib).
package results;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
