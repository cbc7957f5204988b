// Stands for an R8-merged lambda class named androidx.lifecycle.F_2: kind 3 is ML Kit's model-download step (translator, download conditions); the T9 lookups only carry it through.
package androidx.lifecycle;

public final class F_2 implements P0.m_2.Step {
    public final int kind;
    public final Object first;
    public final Object second;

    public F_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Kind 3: TranslatorImpl.downloadModelIfNeeded's step, run once the translator is ready.
    @Override
    public P0.r_2 then(Object ready) {
        return ((e1.b_2) first).a((a1.b_2) second);
    }
}
