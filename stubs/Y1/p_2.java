// Stands for kotlin.jvm.functions.Function2 (R8 name Y1.p_2; c = invoke).
package Y1;

public interface p_2 extends kotlin.jvm.functions.Function2 {
    Object c(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) { return c(p1, p2); }
}
