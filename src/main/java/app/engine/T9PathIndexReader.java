/*
 * Parses the header and block table of a complete T9 path index held in a byte array and checks
 * every field it reads. It returns a FullLexiconReader over the same array with the parsed totals,
 * checksum, filter and block list. Integers are big-endian, as DataInputStream reads them. Any
 * failed check throws IllegalStateException, and truncated data ends in EOFException from the
 * stream.
 */
package app.engine;

import app.pinyin.BlockInfo;
import app.pinyin.FullLexiconReader;
import app.pinyin.LambdaMapper;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.Pair;

public abstract class T9PathIndexReader {
    /**
     * Header order is an 8-byte magic, an int version that must be 2, three long totals and a
     * 32-byte checksum. Then come maxBlockEntries, blockCount, blockTableOffset, filterBits and
     * hashCount, 92 bytes in all, followed by the filter bytes.
     */
    public static FullLexiconReader readIndex(byte[] data) throws IOException {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
        FullLexiconReader reader;
        try {
            byte[] magic = FullLexiconReader.MAGIC;
            byte[] header = new byte[8];
            stream.readFully(header);
            if (!Arrays.equals(header, magic)) {
                throw new IllegalStateException("invalid complete T9 path index magic");
            }
            if (stream.readInt() != 2) {
                throw new IllegalStateException("unsupported complete T9 path index");
            }
            long firstTotal = stream.readLong();
            long secondTotal = stream.readLong();
            long thirdTotal = stream.readLong();
            byte[] checksum = new byte[32];
            stream.readFully(checksum);
            int maxBlockEntries = stream.readInt();
            int blockCount = stream.readInt();
            long blockTableOffset = stream.readLong();
            int filterBits = stream.readInt();
            int hashCount = stream.readInt();
            // All three totals must be positive, each block holds 1 to 4096 entries, and hashCount
            // ranges from 1 to 16.
            if (firstTotal <= 0L || secondTotal <= 0L || thirdTotal <= 0L) {
                throw new IllegalStateException("Check failed.");
            }
            if (1 > maxBlockEntries || maxBlockEntries >= 4097 || blockCount <= 0) {
                throw new IllegalStateException("Check failed.");
            }
            // filterBits must be a positive multiple of 8 so it maps to whole bytes; for example,
            // 1024 bits gives a 128-byte filter.
            if (filterBits < 8 || filterBits % 8 != 0) {
                throw new IllegalStateException("Check failed.");
            }
            if (1 > hashCount || hashCount >= 17) {
                throw new IllegalStateException("Check failed.");
            }
            int filterLength = filterBits / 8;
            if (filterLength > data.length - 1) {
                throw new IllegalStateException("Check failed.");
            }
            byte[] filter = new byte[filterLength];
            stream.readFully(filter);
            // The block table must start inside the array. The table reader then begins at that
            // offset, independent of where the header stream stopped.
            if (1L > blockTableOffset || blockTableOffset >= data.length) {
                throw new IllegalStateException("Check failed.");
            }
            int tableOffset = (int) blockTableOffset;
            DataInputStream tableStream = new DataInputStream(new ByteArrayInputStream(data, tableOffset,
                    data.length - tableOffset));
            if (tableStream.readInt() != blockCount) {
                throw new IllegalStateException("complete T9 path block count mismatch");
            }
            ArrayList blocks = new ArrayList<>(blockCount);
            for (int index = 0; index < blockCount; index++) {
                int keyLength = tableStream.readUnsignedShort();
                if (keyLength < 0) {
                    throw new IllegalStateException("Check failed.");
                }
                byte[] keyBytes = new byte[keyLength];
                tableStream.readFully(keyBytes);
                String key = new String(keyBytes, kotlin.text.Charsets.UTF_8);
                long blockOffset = tableStream.readLong();
                int blockByteLength = tableStream.readInt();
                int blockPathCount = tableStream.readInt();
                int blockEntryCount = tableStream.readInt();
                // Each block must begin before the block table. Because blockTableOffset is below
                // data.length, this also keeps the later int cast exact.
                if (1L > blockOffset || blockOffset >= blockTableOffset) {
                    throw new IllegalStateException("Check failed.");
                }
                if (blockByteLength <= 0 || blockPathCount <= 0 || 1 > blockEntryCount
                        || blockEntryCount > maxBlockEntries) {
                    throw new IllegalStateException("Check failed.");
                }
                blocks.add(new BlockInfo(key, (int) blockOffset, blockByteLength, blockPathCount, blockEntryCount));
            }
            // Pair up neighbouring blocks; their keys must be strictly ascending.
            Iterator iterator = blocks.iterator();
            Collection pairs;
            if (!iterator.hasNext()) {
                pairs = O1.A_2.d;
            } else {
                ArrayList pairList = new ArrayList<>();
                Object previous = iterator.next();
                while (iterator.hasNext()) {
                    Object current = iterator.next();
                    pairList.add(new Pair(previous, current));
                    previous = current;
                }
                pairs = pairList;
            }
            // With a single block there are no pairs, so the order check passes. Otherwise keys
            // compare as Strings: 'a' before 'b' passes, and a duplicate key fails.
            if (!pairs.isEmpty()) {
                for (Pair pair : (Collection<Pair>) pairs) {
                    BlockInfo blockInfo = (BlockInfo) pair.getFirst();
                    BlockInfo blockInfo2 = (BlockInfo) pair.getSecond();
                    if (blockInfo.firstKey.compareTo(blockInfo2.firstKey) >= 0) {
                        throw new IllegalStateException("Check failed.");
                    }
                }
            }
            // The checksum passes through O1.p_2.o with a LambdaMapper before it reaches the
            // reader.
            reader = new FullLexiconReader(data, firstTotal, secondTotal, thirdTotal,
                    O1.p_2.o(checksum, "", new LambdaMapper(6), 30), filter, filterBits, hashCount, blocks);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                Closeables.closeFinally(stream, e);
            }
        }
        // This close runs only on the success path; the catch above handles failures.
        stream.close();
        return reader;
    }

    public static String readString(DataInputStream stream, int length) throws IOException {
        // Negative lengths are rejected before allocation. If fewer than length bytes remain,
        // readFully throws EOFException.
        if (length < 0) {
            throw new IllegalStateException("Check failed.");
        }
        byte[] bytes = new byte[length];
        stream.readFully(bytes);
        return new String(bytes, kotlin.text.Charsets.UTF_8);
    }
}
