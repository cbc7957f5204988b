// Stands for kotlin.NoWhenBranchMatchedException (R8 name B0.b_2).
package B0;

public final class b_2 extends kotlin.NoWhenBranchMatchedException {
}
