// Stands for kotlin.Unit (kotlin-stdlib).
package lang;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
