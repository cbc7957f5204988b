// Stands for kotlin.sequences.Sequence (R8 name e2.i_2).
package e2;

public interface i_2 extends kotlin.sequences.Sequence {
}
