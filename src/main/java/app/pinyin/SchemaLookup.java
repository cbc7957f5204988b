/*
 * Three-argument function whose mode picks both the source type and the job. Modes 0 and 1 read a
 * MemorySnapshot of learned candidates. Mode 0 returns the record for one schema, input and
 * candidate, or null. Mode 1 returns up to limit records for a schema and input through
 * CandidateLearning.lookupIn. Any other mode reads a LexiconData and returns the value a context
 * index gives for the code points starting at offset; LexiconData builds its model scorer from
 * this mode.
 */
package app.pinyin;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SchemaLookup implements Function3 {
    public final Object source;
    public final int mode;

    public SchemaLookup(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    public final Object invoke(Object first, Object second, Object third) {
        switch (this.mode) {
            case 0: {
                String schema = (String) first;
                String input = (String) second;
                String candidate = (String) third;
                Intrinsics.checkNotNullParameter(schema, "schema");
                Intrinsics.checkNotNullParameter(input, "input");
                Intrinsics.checkNotNullParameter(candidate, "candidate");
                Map map = ((MemorySnapshot) this.source).entries;
                Object lock = CandidateLearning.lock;
                Locale locale = Locale.ROOT;
                // Keys are normalised before lookup: schema and candidate are only trimmed, while
                // input is also lowercased. Example: input " NiHao " becomes "nihao" but schema "
                // Pinyin " becomes "Pinyin".
                String trimmedSchema = StringsKt.trim(schema).toString();
                // Locale.ROOT keeps lowercasing independent of the device language, so Turkish
                // rules for the letter I, for example, cannot change the key.
                String normalizedInput = StringsKt.trim(input).toString().toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(normalizedInput, "toLowerCase(...)");
                Entry entry = (Entry) map.get(CandidateLearning.keyOf(trimmedSchema, normalizedInput, StringsKt.trim(candidate).toString()));
                if (entry != null) {
                    return entry.toCandidateRecord();
                }
                return null;
            }
            case 1: {
                String schema = (String) first;
                String input = (String) second;
                int limit = ((Integer) third).intValue();
                Intrinsics.checkNotNullParameter(schema, "schema");
                Intrinsics.checkNotNullParameter(input, "input");
                String trimmedSchema = StringsKt.trim(schema).toString();
                Locale locale = Locale.ROOT;
                String lowerCase = StringsKt.trim(input).toString().toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // A blank schema or input, or a limit of 0 or less, returns the empty list without
                // reading the snapshot.
                if (StringsKt.isBlank(trimmedSchema) || StringsKt.isBlank(lowerCase) || limit <= 0) {
                    return EmptyList.INSTANCE;
                }
                Object lock = CandidateLearning.lock;
                MemorySnapshot memorySnapshot = (MemorySnapshot) this.source;
                return CandidateLearning.lookupIn(memorySnapshot, trimmedSchema, lowerCase, limit);
            }
            default: {
                int[] points = (int[]) first;
                int offset = ((Integer) second).intValue();
                int order = ((Integer) third).intValue();
                Intrinsics.checkNotNullParameter(points, "points");
                LexiconData data = (LexiconData) this.source;
                int result;
                // Order 2 uses the bigram cost and order 3 the packed trigram key. Every other
                // order, including 1 or 5, falls through to the four-point hash.
                if (order != 2) {
                    if (order != 3) {
                        ContextFourgramIndex contextFourgramIndex = data.contextFourgrams;
                        // Takes exactly four code points starting at offset; fewer than four
                        // remaining points throws IndexOutOfBoundsException.
                        String gram = new String(points, offset, 4);
                        PinyinPredictor pinyinPredictor = PinyinPredictor.instance;
                        // 64-bit FNV-1a hash over the UTF-16 chars of the four code points
                        long hash = -3750763034362895579L;
                        for (int i = 0; i < gram.length(); i++) {
                            hash = (hash ^ gram.charAt(i)) * 1099511628211L;
                        }
                        result = contextFourgramIndex.entries.indexOf(hash);
                    } else {
                        ContextTrigramIndex contextTrigramIndex = data.contextTrigrams;
                        int firstPoint = points[offset];
                        int secondPoint = points[offset + 1];
                        int thirdPoint = points[offset + 2];
                        // Packs the three code points into 21-bit slots of one key
                        result = contextTrigramIndex.entries.indexOf(thirdPoint | ((long) firstPoint << 42 | (long) secondPoint << 21));
                    }
                } else {
                    ContextBigramIndex contextBigramIndex = data.contextBigrams;
                    int firstPoint = points[offset];
                    // After the increment, points[offset] is the code point right after the first
                    // one, so the pair is two adjacent points.
                    offset++;
                    result = contextBigramIndex.bigramCost(firstPoint, points[offset]);
                }
                return result;
            }
        }
    }
}
