// Stands for kotlin.jvm.functions.Function1 (kotlin-stdlib), as the R8-named Y1.l_2: a sort-key selector.
package selectors;

public interface KeySelector extends Y1.l_2 {
}
