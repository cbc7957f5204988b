// Stands for kotlin.jvm.functions.Function1 (R8 name Y1.l_2; e = invoke).
package Y1;

public interface l_2 extends kotlin.jvm.functions.Function1 {
    Object e(Object p1);

    @Override
    default Object invoke(Object p1) { return e(p1); }
}
