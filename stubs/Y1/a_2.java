// Stands for kotlin.jvm.functions.Function0 (R8 name Y1.a_2; a = invoke).
package Y1;

public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object a();

    @Override
    default Object invoke() { return a(); }
}
