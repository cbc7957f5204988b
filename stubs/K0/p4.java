// Stands for kotlin.io.CloseableKt.closeFinally (R8 name K0.p4).
package K0;

public final class p4 {
    private p4() {}

    public static void a(java.io.Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
