// Stands for kotlin.jvm.internal.Ref.LongRef (kotlin-stdlib); the recovered code reads its field directly.
package Checks;

public final class Timing {
    public long value;
}
