/*
 * Maps long keys to int values using a read-only table of count sorted 12-byte records, held in a
 * ByteBuffer from entriesOffset on. indexOf first consults a small direct-mapped SlotCache and
 * falls back to binary search. It then stores the answer, hit or miss, in the probed slot. Lookups
 * hold the cache's lock, so concurrent callers run one at a time. equals and hashCode ignore the
 * cache.
 */
package app.pinyin;

import java.nio.ByteBuffer;

import common.HashUtils;
import format.TextFormat;
import kotlin.jvm.internal.Intrinsics;
import store.SlotCache;

public final class MappedLongIntIndex {
    public final ByteBuffer buffer;
    public final int count;
    public final int entriesOffset;
    public final SlotCache cache;

    public MappedLongIntIndex(int count, ByteBuffer buffer, int entriesOffset) {
        this.buffer = buffer;
        this.count = count;
        this.entriesOffset = entriesOffset;
        this.cache = new SlotCache(24);
    }

    /**
     * Returns the stored value for key, or 0 when the key is absent, so a miss cannot be told
     * apart from a stored 0.
     */
    public final int indexOf(long key) {
        int result;
        SlotCache slotCache = this.cache;
        synchronized (slotCache) {
            // Mix the key to pick a slot in the small direct-mapped cache.
            long mixed = key ^ (key >>> 33);
            long scrambled = mixed * (-49064778989728563L);
            long folded = scrambled ^ (scrambled >>> 32);
            long[] keys = (long[]) slotCache.keys;
            int mask = keys.length - 1;
            // The slot is the low bits of the mixed value, masked by the key array's length minus
            // one. A different key landing in the same slot later overwrites this one.
            int slot = ((int) folded) & mask;
            // A hit needs the filled flag as well as a matching key, so a slot that was never
            // written never answers.
            if (((boolean[]) slotCache.filled)[slot] && keys[slot] == key) {
                result = ((int[]) slotCache.values)[slot];
            } else {
                // Binary search over 12-byte records: an 8-byte key followed by a 4-byte value.
                int high = this.count - 1;
                int found = 0;
                int low = 0;
                while (low <= high) {
                    // The unsigned shift halves the sum without turning negative even if high plus
                    // low overflows. Record i starts at entriesOffset + 12 * i; for example, mid 2
                    // reads its key at entriesOffset + 24 and its value 8 bytes later.
                    int mid = (high + low) >>> 1;
                    ByteBuffer byteBuffer = this.buffer;
                    long midKey = byteBuffer.getLong((mid * 12) + this.entriesOffset);
                    // This is a signed long comparison, so records must be sorted ascending as
                    // signed values or the search can miss keys.
                    if (midKey < key) {
                        low = mid + 1;
                    } else {
                        if (midKey <= key) {
                            found = byteBuffer.getInt((mid * 12) + this.entriesOffset + 8);
                            break;
                        }
                        high = mid - 1;
                    }
                }
                ((long[]) slotCache.keys)[slot] = key;
                ((int[]) slotCache.values)[slot] = found;
                ((boolean[]) slotCache.filled)[slot] = true;
                result = found;
            }
        }
        return result;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MappedLongIntIndex)) {
                return false;
            }
            MappedLongIntIndex mappedLongIntIndex = (MappedLongIntIndex) obj;
            if (!Intrinsics.areEqual(this.buffer, mappedLongIntIndex.buffer) || this.count != mappedLongIntIndex.count || this.entriesOffset != mappedLongIntIndex.entriesOffset) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.entriesOffset) + HashUtils.mixInt(this.count, this.buffer.hashCode() * 31, 31);
    }

    public final String toString() {
        return TextFormat.closeWithInt(new StringBuilder("MappedLongIntIndex(buffer=").append(this.buffer).append(", count=").append(this.count).append(", entriesOffset="), this.entriesOffset, ')');
    }
}
