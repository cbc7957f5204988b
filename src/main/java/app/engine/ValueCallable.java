/*
 * Callable that passes a module name to A0.g_2.c.a and returns the result. Kind 0 reads the name
 * from a ModelManager target and any other kind from a ModuleLogger; a target of the wrong type
 * throws ClassCastException.
 */
package app.engine;

import app.logging.ModuleLogger;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
    public final int kind;
    public final Object target;

    public ValueCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return A0.g_2.c.a(((ModelManager) this.target).moduleName);
            default:
                return A0.g_2.c.a(((ModuleLogger) this.target).moduleName);
        }
    }
}
