/*
 * Immutable value that records a text range and a selection range as four int offsets. equals and
 * hashCode both use all four fields, so snapshots with the same offsets match as map keys, and
 * toString prints each field by name.
 */
package app.pinyin;

public final class EditorSelectionSnapshot {
    public final int textStart;
    public final int textEnd;

    @Override // java.lang.Object
    public final String toString() {
        return strings.StringBuilderHelper.finishWith(new StringBuilder("EditorSelectionSnapshot(textStart=").append(this.textStart).append(", textEnd=").append(this.textEnd).append(", selectionStart=").append(this.selectionStart).append(", selectionEnd="), this.selectionEnd, ')');
    }

    public final int selectionStart;
    public final int selectionEnd;

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and adds selectionEnd last. It
        // must keep using the same four fields that equals compares.
        return Integer.hashCode(this.selectionEnd) + hashing.HashUtils.combine(this.selectionStart, hashing.HashUtils.combine(this.textEnd, Integer.hashCode(this.textStart) * 31, 31), 31);
    }

    /**
     * Arguments go in order to textStart, textEnd, selectionStart and selectionEnd; nothing checks
     * that a start is at or before its end.
     */
    public EditorSelectionSnapshot(int i, int i2, int i3, int i4) {
        this.textStart = i;
        this.textEnd = i2;
        this.selectionStart = i3;
        this.selectionEnd = i4;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorSelectionSnapshot)) {
            return false;
        }
        EditorSelectionSnapshot editorSelectionSnapshot = (EditorSelectionSnapshot) obj;
        return this.textStart == editorSelectionSnapshot.textStart && this.textEnd == editorSelectionSnapshot.textEnd && this.selectionStart == editorSelectionSnapshot.selectionStart && this.selectionEnd == editorSelectionSnapshot.selectionEnd;
    }
}
