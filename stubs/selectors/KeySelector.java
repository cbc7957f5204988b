// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib): a sort-key selector.
package selectors;

public interface KeySelector extends kotlin.jvm.functions.Function1 {
}
