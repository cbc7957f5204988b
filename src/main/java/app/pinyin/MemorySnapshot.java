/*
 * Pairs a version number with two maps of string lists as one value; equals, hashCode and toString
 * use all three, so snapshots compare by content.
 */
package app.pinyin;

import java.util.List;
import java.util.Map;

import hashing.HashUtils;

public final class MemorySnapshot {
    public final Map<String, List<String>> entries;
    /**
     * Declared as Object though the constructor only accepts a Map; equals and hashCode rely on
     * that map's own equals and hashCode.
     */
    public final Object recordsByInput;
    public final long version;

    public MemorySnapshot(long version, Map<String, List<String>> entries, Map<String, List<String>> recordsByInput) {
        this.version = version;
        this.entries = entries;
        this.recordsByInput = recordsByInput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemorySnapshot)) {
            return false;
        }
        MemorySnapshot memorySnapshot = (MemorySnapshot) obj;
        // Both maps must be non-null here and in hashCode, because their equals and hashCode are
        // called directly.
        return this.version == memorySnapshot.version && this.entries.equals(memorySnapshot.entries) && this.recordsByInput.equals(memorySnapshot.recordsByInput);
    }

    @Override
    public final int hashCode() {
        return this.recordsByInput.hashCode() + HashUtils.mixMap(this.entries, Long.hashCode(this.version) * 31, 31);
    }

    @Override
    public final String toString() {
        return "MemorySnapshot(version=" + this.version + ", entries=" + this.entries + ", recordsByInput=" + this.recordsByInput + ")";
    }
}
