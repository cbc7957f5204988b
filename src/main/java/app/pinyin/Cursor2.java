/*
 * Immutable value that holds a source list, an options map and the next index to read, with value
 * equality over all three fields.
 */
package app.pinyin;

import app.hash.HashUtils;
import app.text.TextFormat;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class Cursor2 {
    public final List source;
    public final Map options;
    public final int nextIndex;

    public Cursor2(List source, Map options, int nextIndex) {
        // Both references are checked before they are stored. So equals, hashCode and toString
        // never see a null source or options, while nextIndex may be any int.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(options, "options");
        this.source = source;
        this.options = options;
        this.nextIndex = nextIndex;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Cursor2) && Intrinsics.areEqual(this.source, ((Cursor2) obj).source) && Intrinsics.areEqual(this.options, ((Cursor2) obj).options) && this.nextIndex == ((Cursor2) obj).nextIndex;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds in source and then options, multiplying by 31 at each step, and adds
        // nextIndex last with no multiplier. So two cursors that differ only by index have hashes
        // that differ by exactly that index difference.
        return Integer.hashCode(this.nextIndex) + HashUtils.combineMap(this.options, this.source.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Cursor(source=");
        sb.append(this.source);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(", nextIndex=");
        return TextFormat.appendAndBuild(sb, this.nextIndex, ')');
    }
}
