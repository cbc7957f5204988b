// Stands for kotlin.Unit (kotlin-stdlib).
package result;

public final class VoidResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
