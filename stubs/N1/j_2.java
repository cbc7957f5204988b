// Stands for kotlin.Unit (R8 name N1.j_2; a = Unit.INSTANCE).
package N1;

public final class j_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private j_2() {}
}
