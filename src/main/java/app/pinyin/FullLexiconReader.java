/*
 * Looks up T9 digit strings in a compressed path index held entirely in memory. A query is cut
 * down to the digits 2 to 9 and screened by a Bloom filter. It is then located by binary search
 * over block descriptors sorted by first key. That block is inflated and front-decoded into a map
 * from digit key to candidate strings, which answers the query. Decoded blocks are kept in an LRU
 * cache guarded by a lock, and the thread's interrupt flag is checked at each stage, giving up
 * with an empty result.
 */
package app.pinyin;

import app.checks.ParamCheck;
import app.collections.EmptyList;
import app.collections.EmptyMap;
import kotlin.collections.CollectionsKt;
import app.engine.Closeables;
import app.engine.T9PathIndexReader;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import coroutine.FunctionAdapter;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Inflater;

public final class FullLexiconReader {
    public static final byte[] MAGIC = {86, 84, 57, 80, 65, 84, 72, 49};
    /**
     * Buffer holding all compressed blocks; each BlockInfo addresses a range of it by offset and
     * compressedSize.
     */
    public final byte[] data;
    public final long entryCount;
    public final long databaseSize;
    public final long pathSize;
    public final String checksum;
    /**
     * Filter bits are read least-significant bit first within each byte. An empty array or a
     * non-positive bit or hash count disables the filter.
     */
    public final byte[] bloomBits;
    public final int bloomBitCount;
    public final int bloomHashCount;
    /**
     * BlockInfo entries must be sorted ascending by firstKey for the binary search in
     * findPathBlock.
     */
    public final ArrayList paths;
    /**
     * Shared between threads through synchronized(blockCache) in loadBlock, and only blocks
     * decoded to completion are stored.
     */
    public final LruCache2 blockCache;

    public FullLexiconReader(byte[] data, long entryCount, long databaseSize, long pathSize, String checksum, byte[] bloomBits, int bloomBitCount, int bloomHashCount, ArrayList paths) {
        this.data = data;
        this.entryCount = entryCount;
        this.databaseSize = databaseSize;
        this.pathSize = pathSize;
        this.checksum = checksum;
        this.bloomBits = bloomBits;
        this.bloomBitCount = bloomBitCount;
        this.bloomHashCount = bloomHashCount;
        this.paths = paths;
        this.blockCache = new LruCache2(8, 0.75f, true, 10);
    }

    // Binary search for the last block whose first key is not greater than the digits.
    public final int findPathBlock(String digits) {
        ArrayList paths = this.paths;
        int low = 0;
        int high = CollectionsKt.getLastIndex(paths);
        int result = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            BlockInfo middle = (BlockInfo) paths.get(mid);
            if (middle.firstKey.compareTo(digits) <= 0) {
                result = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return result;
    }

    public final Map decodePathBlock(BlockInfo block) {
        try {
            // Rejects a descriptor with a negative offset, a non-positive size, or a range past
            // the end of data before allocating rawSize bytes.
            if (block.offset < 0 || block.compressedSize <= 0 || block.rawSize <= 0) throw new IllegalStateException("Check failed.");
            byte[] localData = this.data;
            if (block.offset + block.compressedSize > localData.length) throw new IllegalStateException("Check failed.");
            Inflater inflater = new Inflater();
            try {
                byte[] output = new byte[block.rawSize];
                inflater.setInput(localData, block.offset, block.compressedSize);
                int total = 0;
                // Inflates until rawSize bytes are filled. A step that produces nothing while
                // needing input means the block is truncated, which the check after the loop
                // reports.
                while (!inflater.finished() && total < output.length) {
                    // An interrupt returns EmptyMap.INSTANCE, which loadBlock recognizes and does
                    // not cache.
                    if (Thread.currentThread().isInterrupted()) return EmptyMap.INSTANCE;
                    int produced = inflater.inflate(output, total, output.length - total);
                    if (produced > 0) {
                        total += produced;
                        continue;
                    }
                    if (inflater.needsInput()) break;
                }
                if (total != output.length || !inflater.finished()) throw new IllegalStateException(("incomplete full T9 path block " + block.firstKey + ": " + total + "/" + output.length).toString());
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(output));
                LinkedHashMap result;
                try {
                    // Layout: an unsigned short key count, then for each key a shared-prefix byte,
                    // a suffix length byte, an unsigned short candidate count and the key suffix.
                    // That key's candidates follow, each as a prefix byte, a suffix length byte
                    // and a suffix.
                    int keyCount = stream.readUnsignedShort();
                    if (keyCount != block.keyCount) throw new IllegalStateException(("full T9 path block key count mismatch " + block.firstKey).toString());
                    result = new LinkedHashMap(keyCount);
                    // Keys and candidates are front-coded: each shares a prefix with the previous one.
                    String previousKey = "";
                    for (int index = 0; index < keyCount; index++) {
                        int keyPrefix = stream.readUnsignedByte();
                        int keySuffixLength = stream.readUnsignedByte();
                        int candidateCount = stream.readUnsignedShort();
                        String keySuffix = T9PathIndexReader.readString(stream, keySuffixLength);
                        if (keyPrefix > previousKey.length()) throw new IllegalStateException("Check failed.");
                        // For example, previous key "946" with prefix 2 and suffix "4" gives
                        // "944". A prefix longer than the previous key fails the check above.
                        String key = StringsKt.take(previousKey, keyPrefix) + keySuffix;
                        previousKey = key;
                        ArrayList candidates = new ArrayList(candidateCount);
                        // Candidate front coding restarts from the empty string for each key.
                        String previousCandidate = "";
                        for (int candidateIndex = 0; candidateIndex < candidateCount; candidateIndex++) {
                            int candidatePrefix = stream.readUnsignedByte();
                            String candidateSuffix = T9PathIndexReader.readString(stream, stream.readUnsignedByte());
                            if (candidatePrefix > previousCandidate.length()) throw new IllegalStateException("Check failed.");
                            String candidate = StringsKt.take(previousCandidate, candidatePrefix) + candidateSuffix;
                            previousCandidate = candidate;
                            candidates.add(candidate);
                        }
                        result.put(key, candidates);
                    }
                } catch (Throwable thrown) {
                    // Closes the stream while keeping the original failure, then rethrows it.
                    Closeables.closeFinally(stream, thrown);
                    throw thrown;
                }
                stream.close();
                return result;
            } finally {
                inflater.end();
            }
        } catch (Throwable undeclared) {
            // Rethrows any failure unchanged and unwrapped, including an IOException from the
            // stream reads.
            throw sneakyThrow(undeclared);
        }
    }

    public final Map loadBlock(int index) {
        synchronized (this.blockCache) {
            Map cached = (Map) this.blockCache.get(index);
            if (cached != null) return cached;
            Map decoded = decodePathBlock((BlockInfo) this.paths.get(index));
            // Leaving the interrupted EmptyMap out of the cache means a later call decodes the
            // block again instead of finding an empty cached block.
            if (decoded != EmptyMap.INSTANCE) blockCache.put(Integer.valueOf(index), decoded);
            return decoded;
        }
    }

    // Bloom filter check using two 32-bit FNV-1a style hashes for double hashing.
    public final boolean mightContainDigits(String digits) {
        byte[] bits = this.bloomBits;
        // With no usable filter, every digit string is treated as possibly present.
        if (bits.length == 0 || this.bloomBitCount <= 0 || this.bloomHashCount <= 0) return true;
        long first = 0x811C9DC5L;
        for (int i = 0; i < digits.length(); i++) {
            first = ((first ^ digits.charAt(i)) * 0x01000193) & 0xFFFFFFFFL;
        }
        // The second hash runs the same FNV-1a steps from a different seed.
        long second = 521288629;
        for (int i = 0; i < digits.length(); i++) {
            second = ((second ^ digits.charAt(i)) * 0x01000193) & 0xFFFFFFFFL;
        }
        // Forcing the step odd keeps it nonzero, so different k give different 32-bit probe
        // values.
        second |= 1L;
        for (int k = 0; k < this.bloomHashCount; k++) {
            // Probe k is first + k * second, truncated to 32 bits and reduced modulo
            // bloomBitCount. The bit lies in byte bit >>> 3 at position bit & 7.
            int bit = (int) (((first + second * k) & 0xFFFFFFFFL) % this.bloomBitCount);
            if ((bits[bit >>> 3] & (1 << (bit & 7))) == 0) return false;
        }
        return true;
    }

    public final List lookupDigits(String rawDigits) {
        ParamCheck.checkNotNull(rawDigits, "rawDigits");
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < rawDigits.length(); i++) {
            char character = rawDigits.charAt(i);
            // Keeps only '2' through '9', since ':' follows '9'. For example, "9-4 1" becomes
            // "94".
            if ('2' <= character && character < ':') digits.append(character);
        }
        String normalized = digits.toString();
        if (StringsKt.isBlank(normalized) || this.paths.isEmpty() || Thread.currentThread().isInterrupted() || !mightContainDigits(normalized)) return EmptyList.INSTANCE;
        int blockIndex = findPathBlock(normalized);
        // A query that sorts before every block's first key has no block.
        if (blockIndex < 0) return EmptyList.INSTANCE;
        List exact = (List) loadBlock(blockIndex).get(normalized);
        // Only an exact key match counts, and a missing key gives an empty list.
        return exact == null ? EmptyList.INSTANCE : exact;
    }

    public final Map lookupDigitsBatch(List queries) {
        if (queries.isEmpty() || paths.isEmpty() || Thread.currentThread().isInterrupted()) return EmptyMap.INSTANCE;
        // Queries pass through the LambdaMapper map and filter steps, lose duplicates, and drop
        // any the Bloom filter rules out, all before any block is touched.
        Iterable exactQueries = SequencesKt.toList(SequencesKt.filter(SequencesKt.distinct(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(queries), new LambdaMapper(4)), new LambdaMapper(5))), new FunctionAdapter(1, this, FullLexiconReader.class, "mightContainDigits", "mightContainDigits(Ljava/lang/String;)Z", 0, 18)));
        // Group the queries by the block that may hold them so each block is decoded once.
        LinkedHashMap blockIndices = new LinkedHashMap();
        for (Object element : exactQueries) {
            int blockIndex = findPathBlock((String) element);
            Object list = blockIndices.get(Integer.valueOf(blockIndex));
            if (list == null) {
                list = new ArrayList();
                blockIndices.put(Integer.valueOf(blockIndex), list);
            }
            ((List) list).add(element);
        }
        LinkedHashMap result = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) blockIndices.entrySet()) {
            int blockIndex = ((Number) entry.getKey()).intValue();
            List keys = (List) entry.getValue();
            // An interrupt discards the results gathered so far.
            if (Thread.currentThread().isInterrupted()) return EmptyMap.INSTANCE;
            // Index -1 collects queries that sort below the first block's key, and they are
            // skipped.
            if (blockIndex < 0) continue;
            Map block = loadBlock(blockIndex);
            for (Object keyObject : keys) {
                String key = (String) keyObject;
                List values = (List) block.get(key);
                if (values == null) continue;
                // Keys whose candidate list is empty are left out, so the result holds only
                // non-empty lists.
                Object stored = values.isEmpty() ? null : values;
                if (stored != null) result.put(key, stored);
            }
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
