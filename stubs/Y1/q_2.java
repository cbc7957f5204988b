// Stands for kotlin.jvm.functions.Function3 (R8 name Y1.q_2; d = invoke).
package Y1;

public interface q_2 extends kotlin.jvm.functions.Function3 {
    Object d(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) { return d(p1, p2, p3); }
}
