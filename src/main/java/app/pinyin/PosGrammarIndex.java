/*
 * Reads a packed table from a byte buffer. Lookup hashes a word, binary-searches a run of fixed
 * 7-byte entries starting at entriesOffset, and returns the evidence stored with the matching
 * hash. The other offsets and totals are stored and take part in equality and hashing, but lookup
 * does not read them.
 */
package app.pinyin;

import app.format.TextFormat;
import kotlin.jvm.internal.Intrinsics;
import app.util.HashUtils;

import java.nio.ByteBuffer;

/** POS grammar index. */
public final class PosGrammarIndex {
    /**
     * Entries are read with absolute gets, so lookup leaves the buffer's position unchanged;
     * values are decoded in the buffer's own byte order.
     */
    public final ByteBuffer buffer;
    public final int wordCount;
    public final int maxWordLength;
    public final int totalLogFrequencyMillis;
    public final int bigramOffset;
    public final int trigramOffset;
    public final int entriesOffset;

    /**
     * Arguments are stored in order, so maxSyllables fills maxWordLength and rootCount fills
     * totalLogFrequencyMillis.
     */
    public PosGrammarIndex(ByteBuffer buffer, int wordCount, int maxSyllables, int rootCount, int bigramOffset, int trigramOffset, int entriesOffset) {
        this.buffer = buffer;
        this.wordCount = wordCount;
        this.maxWordLength = maxSyllables;
        this.totalLogFrequencyMillis = rootCount;
        this.bigramOffset = bigramOffset;
        this.trigramOffset = trigramOffset;
        this.entriesOffset = entriesOffset;
    }

    /**
     * Matching uses the hash alone, so two words with the same hash get the same evidence. A word
     * whose hash is absent, or an empty table, gives null.
     */
    public final PosWordEvidence lookup(String word) {
        // 32-bit FNV-1a hash of the word
        long hash = 2166136261L;
        for (int i = 0; i < word.length(); i++) {
            // Hashes UTF-16 chars, not bytes, and masks after each multiply to stay within 32
            // bits.
            hash = (hash ^ word.charAt(i)) * 16777619L & 0xffffffffL;
        }
        int i2 = (int) hash;
        int mid = 0;
        int i3 = this.wordCount - 1;
        // binary search over 7-byte entries sorted by unsigned hash
        while (mid <= i3) {
            // The unsigned shift halves the sum without an overflow turning it negative.
            int orderedOffset = mid + i3 >>> 1;
            int entryOffset = this.entriesOffset + orderedOffset * 7;
            // Flipping the sign bit on both sides makes the signed compare follow unsigned order,
            // which matches how the entries are sorted.
            int i5 = Integer.compare(this.buffer.getInt(entryOffset) ^ Integer.MIN_VALUE, Integer.MIN_VALUE ^ i2);
            if (i5 < 0) {
                mid = orderedOffset + 1;
            } else if (i5 <= 0) {
                // Each entry holds a 4-byte hash, then an unsigned byte at +4 and an unsigned
                // 16-bit value at +5.
                return new PosWordEvidence(this.buffer.get(entryOffset + 4) & 0xff, this.buffer.getShort(entryOffset + 5) & 0xffff);
            } else {
                i3 = orderedOffset - 1;
            }
        }
        return null;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PosGrammarIndex)) {
            return false;
        }
        PosGrammarIndex secondObj = (PosGrammarIndex) other;
        if (!Intrinsics.areEqual(this.buffer, secondObj.buffer)) {
            return false;
        }
        if (this.wordCount != secondObj.wordCount) {
            return false;
        }
        if (this.maxWordLength != secondObj.maxWordLength) {
            return false;
        }
        if (this.totalLogFrequencyMillis != secondObj.totalLogFrequencyMillis) {
            return false;
        }
        if (this.bigramOffset != secondObj.bigramOffset) {
            return false;
        }
        if (this.trigramOffset != secondObj.trigramOffset) {
            return false;
        }
        if (this.entriesOffset != secondObj.entriesOffset) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = this.buffer.hashCode();
        int result = i * 31;
        return Integer.hashCode(this.entriesOffset) + HashUtils.combineHash(this.trigramOffset, HashUtils.combineHash(this.bigramOffset, HashUtils.combineHash(this.totalLogFrequencyMillis, HashUtils.combineHash(this.maxWordLength, HashUtils.combineHash(this.wordCount, result, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        return TextFormat.format(new StringBuilder("PosGrammarIndex(buffer=").append(this.buffer).append(", wordCount=").append(this.wordCount).append(", maxWordLength=").append(this.maxWordLength).append(", totalLogFrequencyMillis=").append(this.totalLogFrequencyMillis).append(", bigramOffset=").append(this.bigramOffset).append(", trigramOffset=").append(this.trigramOffset).append(", entriesOffset="), this.entriesOffset, ')');
    }
}
