/*
 * Mutable box for one list reference that several parties can read and replace.
 */
package holders;

import java.util.List;

/** Mutable holder of one list, shared by the updates it was built for. */
public final class ListHolder {
    public final int kind;
    /**
     * Stays null until it is first assigned.
     */
    public List items;

    public ListHolder(int kind) {
        this.kind = kind;
    }
}
