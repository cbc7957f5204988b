/*
 * Fixed 256-slot parallel arrays for keys, values and occupancy. They are typed Object, so users
 * must cast them.
 */
package store;

/**
 * Direct-mapped slot arrays (keys, values, filled) that MappedLongIntIndex uses to remember recent
 * lookups, misses included. The slot count is a power of two so the index mask stays valid.
 */
public final class SlotCache {
    public final Object keys;
    public final Object values;
    public final Object filled;

    public SlotCache(int kind) {
        // 256 is 2^8, so masking a hash with 255 always selects a slot in range.
        this.keys = new long[256];
        this.values = new int[256];
        this.filled = new boolean[256];
    }
}
