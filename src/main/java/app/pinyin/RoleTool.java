/*
 * Immutable value of four strings, id, title, description and command, with equality, hashing and
 * text form over all of them.
 */
package app.pinyin;

import kotlin.jvm.internal.Intrinsics;

public final class RoleTool {
    public final String id;
    public final String title;
    public final String description;
    public final String command;

    public RoleTool(String id, String title, String description, String command) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.command = command;
    }

    public String toString() {
        return "RoleTool(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", command=" + this.command + ')';
    }

    public int hashCode() {
        // Calls hashCode on all four strings directly, so hashing requires them non-null, whereas
        // equals tolerates nulls.
        return (((((this.id.hashCode() * 31) + this.title.hashCode()) * 31) + this.description.hashCode()) * 31) + this.command.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoleTool)) {
            return false;
        }
        RoleTool that = (RoleTool) other;
        // Two tools are equal only when all four strings match; the same id with a different
        // command is unequal.
        return Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.description, that.description) && Intrinsics.areEqual(this.command, that.command);
    }
}
