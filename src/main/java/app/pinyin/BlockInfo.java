/*
 * Immutable value describing one block: the first key stored in it, where it starts, its
 * compressed and raw sizes, and how many keys it holds. The fields are public and final, so each
 * instance is fixed once constructed, and equals, hashCode and toString all cover the same five
 * fields.
 */
package app.pinyin;

import format.BuilderUtils;
import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;

public final class BlockInfo {
    public final int compressedSize;
    public final String firstKey;
    public final int keyCount;
    public final int offset;
    public final int rawSize;

    public BlockInfo(String firstKey, int offset, int compressedSize, int rawSize, int keyCount) {
        this.firstKey = firstKey;
        this.offset = offset;
        this.compressedSize = compressedSize;
        this.rawSize = rawSize;
        this.keyCount = keyCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockInfo)) {
            return false;
        }
        BlockInfo obj2 = (BlockInfo) obj;
        // firstKey is compared with a null-tolerant equality and the four ints by value, so one
        // differing field makes two blocks unequal.
        if (!Intrinsics.areEqual(this.firstKey, obj2.firstKey)
                || this.offset != obj2.offset
                || this.compressedSize != obj2.compressedSize
                || this.rawSize != obj2.rawSize
                || this.keyCount != obj2.keyCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds firstKey, offset, compressedSize and rawSize in that order, passing 31 at each
        // step, then adds keyCount's hash; firstKey.hashCode() is called directly, so hashing
        // needs a non-null firstKey.
        return Integer.hashCode(this.keyCount) + HashUtils.combineInt(
                this.rawSize,
                HashUtils.combineInt(
                        this.compressedSize,
                        HashUtils.combineInt(
                                this.offset,
                                this.firstKey.hashCode() * 31,
                                31
                        ),
                        31
                ),
                31
        );
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendClose(
                new StringBuilder("Block(firstKey=").append(this.firstKey)
                        .append(", offset=").append(this.offset)
                        .append(", compressedSize=").append(this.compressedSize)
                        .append(", rawSize=").append(this.rawSize)
                        .append(", keyCount="),
                this.keyCount,
                ')'
        );
    }
}
