// Stands for kotlin.NoWhenBranchMatchedException (kotlin-stdlib).
package errors;

public class NoWhenBranchMatched extends kotlin.NoWhenBranchMatchedException {
}
