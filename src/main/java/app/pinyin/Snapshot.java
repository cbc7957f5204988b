/*
 * Bundles a character count with a list of matches as one value.
 */
package app.pinyin;

import checks.ParamCheck;
import java.util.List;

public final class Snapshot {
    public final int characters;
    public final List matches;

    /**
     * matches is not null-checked, but hashCode calls matches.hashCode(), so a null list makes
     * hashing throw; under the List contract, that hash follows the list's contents.
     */
    public Snapshot(int characters, List matches) {
        this.characters = characters;
        this.matches = matches;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Snapshot)) {
            return false;
        }
        Snapshot snapshot = (Snapshot) other;
        if (this.characters != snapshot.characters) {
            return false;
        }
        return ParamCheck.areEqual(this.matches, snapshot.matches);
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(this.characters) * 31;
        return hash + this.matches.hashCode();
    }

    @Override
    public String toString() {
        return "Snapshot(characters=" + this.characters + ", matches=" + this.matches + ")";
    }
}
