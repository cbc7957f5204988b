/*
 * Adapts a b1.k to Callable: call returns source.c() whichever kind was given, because both switch
 * branches do the same thing, so kind never changes the result.
 */
package app.engine;

import java.util.concurrent.Callable;

public final class DelegatingCallable implements Callable {
    public final int kind;
    public final b1.k source;

    public DelegatingCallable(b1.k source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.source.c();
            default:
                return this.source.c();
        }
    }
}
