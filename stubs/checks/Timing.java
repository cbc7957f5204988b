// Stands for kotlin.jvm.internal.Ref.LongRef (kotlin-stdlib); the recovered code reads its field directly.
package checks;

public final class Timing {
    public long value;
}
