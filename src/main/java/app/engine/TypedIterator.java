/*
 * Base Iterator carrying an int kind fixed at construction; its final remove throws
 * UnsupportedOperationException for every kind, so no subclass can remove elements through it.
 */
package app.engine;

import java.util.Iterator;

public abstract class TypedIterator implements Iterator {
    public final int kind;

    public TypedIterator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
