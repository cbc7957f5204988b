// Stands for an R8-merged lambda class named androidx.lifecycle.F_2: kind 3 is ML Kit's model-download step (translator, download conditions); the T9 lookups only carry it through.
package androidx.lifecycle;

public final class F_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public F_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
