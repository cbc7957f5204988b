/*
 * Holder pairing a digit string with a list of paths grouped by end position, with equality and
 * hashing over both fields.
 */
package app.pinyin;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/** Digits with their paths grouped by end position. */
public final class Snapshot2 {
    public final String digits;
    public final ArrayList pathsByEnd;

    /**
     * Only digits is null-checked; pathsByEnd is not, yet equals and hashCode call methods on it,
     * so it must be non-null.
     */
    public Snapshot2(String digits, ArrayList pathsByEnd) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        this.digits = digits;
        this.pathsByEnd = pathsByEnd;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object's equality
     * and hash.
     */
    public final List getPathsByEnd() {
        return this.pathsByEnd;
    }

    public final boolean equals(Object other) {
        Snapshot2 candidateEntry;
        if (this != other) {
            if (other instanceof Snapshot2) {
                candidateEntry = (Snapshot2) other;
                if (Intrinsics.areEqual(this.digits, candidateEntry.digits) && this.pathsByEnd.equals(candidateEntry.pathsByEnd)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int candidate = this.digits.hashCode();
        int result = candidate * 31;
        return this.pathsByEnd.hashCode() + result;
    }

    /**
     * The text reads "Snapshot" rather than the class name.
     */
    public final String toString() {
        return "Snapshot(digits=" + this.digits + ", pathsByEnd=" + this.pathsByEnd + ")";
    }
}
