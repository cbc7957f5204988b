/*
 * Scores and predicts Chinese text for a T9-style input engine from a lexicon loaded once from app
 * assets: a tab-separated next-character prediction table, a sorted hash-to-weight phrase table,
 * three memory-mapped n-gram context tables and a memory-mapped part-of-speech grammar. getLexicon
 * lazily builds that LexiconData through loadLexicon, which calls a loader for each asset and
 * falls back to an all-empty lexicon if any of them throws. The scoring methods then read the
 * shared lexicon: phraseScore combines prediction weights, an exact phrase weight and context
 * n-gram scores, phraseLogScore averages log n-gram values incrementally, and wordPosScore
 * segments all-Han text and rates its tag sequence. Results are memoized in caches guarded by
 * synchronizing on each cache.
 */
package app.pinyin;

import model.RequestParts;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import app.engine.Closeables;
import app.engine.ReaderUtils;
import kotlin.ResultKt;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class PinyinPredictor {
   /**
    * Single shared instance; the static logScore delegates to it and getLexicon locks on it.
    */
   public static final PinyinPredictor instance = new PinyinPredictor();
   /**
    * Lexicon shared by all callers; volatile so the unlocked first read in getLexicon sees a fully
    * built value.
    */
   public static volatile LexiconData lexicon;
   /**
    * Memoizes phraseScore by text; every access synchronizes on this cache object because the
    * scoring work itself runs outside the lock.
    */
   public static final LruCache2 phraseScoreCache = new LruCache2(4096, 0.75F, true, 22);
   /**
    * Memoizes wordPosScore by text, including the Integer.MIN_VALUE result for text that cannot be
    * scored; guarded the same way.
    */
   public static final LruCache2 posCache = new LruCache2(2048, 0.75F, true, 23);

   /**
    * Passing a null prefix makes phraseLogScore skip prefix reuse, so only a whole-text cache hit
    * avoids computing.
    */
   public static long logScore(Context context, String text) {
      return instance.phraseLogScore(context, text, null);
   }

   // CJK unified and compatibility ideograph ranges
   public static boolean isHanCodePoint(int codePoint) {
      return 13312 <= codePoint && codePoint < 19904 || 19968 <= codePoint && codePoint < 40960
            || 63744 <= codePoint && codePoint < 64256 || 131072 <= codePoint && codePoint < 173792
            || 173824 <= codePoint && codePoint < 177984 || 177984 <= codePoint && codePoint < 178208
            || 178208 <= codePoint && codePoint < 183984;
   }

   /**
    * Does not throw for a bad asset: any Throwable from reading or validating the assets is
    * captured as a Kotlin failure result, logged, and replaced by a lexicon whose maps, tables and
    * buffers are all empty.
    */
   public static LexiconData loadLexicon(Context context) {
      // Keyed by the first column; LinkedHashMap keeps keys and each list in file order, which is
      // the order predictNext later returns.
      LinkedHashMap map = new LinkedHashMap<>();
      Object result;
      try {
         InputStream stream = context.getAssets().open("rime/minimal/predict-zhs.tsv");
         Checks.ParamCheck.checkValueNotNull(stream, "open(...)");
         InputStreamReader streamReader = new InputStreamReader(stream, Charsets.UTF_8);
         BufferedReader reader = new BufferedReader(streamReader, 8192);
         try {
            lines:
            for (Iterator lineIterator = ReaderUtils.createSource(reader).iterator(); lineIterator.hasNext();) {
               String line = (String) lineIterator.next();
               // Each line is split on tabs into key, predicted text and an optional integer
               // weight.
               List parts = StringsKt.split(line, new char[]{'\t'}, false, 0);
               // Lines with fewer than two columns, or a key or text that is blank after trimming,
               // are skipped.
               if (parts.size() >= 2) {
                  String key = StringsKt.trim((String) parts.get(0)).toString();
                  String value = StringsKt.trim((String) parts.get(1)).toString();
                  if (!StringsKt.isBlank(key) && !StringsKt.isBlank(value)) {
                     String weightText = (String) CollectionOps.ListOps.getOrNull(2, parts);
                     Integer parsed;
                     int weight;
                     // A missing or non-numeric third column gives weight 0, so "你\t好" and
                     // "你\t好\tabc" both give weight 0.
                     if (weightText != null
                           && (parsed = StringsKt.toIntOrNull(StringsKt.trim(weightText).toString())) != null) {
                        weight = parsed;
                     } else {
                        weight = 0;
                     }
                     Object existing = map.get(key);
                     if (existing == null) {
                        existing = new ArrayList<>();
                        map.put(key, existing);
                     }
                     List predictions = (List) existing;
                     // At most 128 predictions are kept per key; later lines for a full key are
                     // ignored.
                     if (predictions.size() < 128) {
                        Iterator iterator = predictions.iterator();
                        while (iterator.hasNext()) {
                           // A repeated text for the same key jumps to the next line, so the first
                           // occurrence and its weight win.
                           if (Checks.ParamCheck.areEqual(((WeightedPrediction) iterator.next()).text, value)) {
                              continue lines;
                           }
                        }
                        predictions.add(new WeightedPrediction(weight, value));
                     }
                  }
               }
            }
         } catch (Throwable error) {
            // Closes the reader while keeping the original error, then rethrows so the outer catch
            // turns it into a failure result.
            Closeables.closeFinally(reader, error);
            throw error;
         }
         reader.close();
         // Rebuilds the map with each list passed through toList, keeping key order.
         int capacity = CollectionOps.Capacity.mapCapacity(map.size());
         Map predictions = new LinkedHashMap<>(capacity);
         Iterator iterator = map.entrySet().iterator();
         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            predictions.put(entry.getKey(), CollectionOps.ListOps.toList((List) entry.getValue()));
         }
         // Each loader validates its asset and throws on any mismatch, so one bad asset discards
         // the whole lexicon, including predictions already parsed.
         PhraseWeightIndex weights = loadLanguageModel(context);
         // Magic, maximum entry count and minimum weight differ per table: bigrams allow up to
         // 500000 entries with weight at least 1, trigram and fourgram tables up to 600000 with
         // weight at least 2.
         MappedLongIntIndex bigramTable = loadContextModel(context, "rime/minimal/t9_context_bigram.t9ctx", "T9BG01", 500000, 1);
         ContextBigramIndex bigrams = new ContextBigramIndex(bigramTable);
         MappedLongIntIndex trigramTable = loadContextModel(context, "rime/minimal/t9_context_trigram.t9ctx", "T9TG01", 600000, 2);
         ContextTrigramIndex trigrams = new ContextTrigramIndex(trigramTable);
         MappedLongIntIndex fourgramTable = loadContextModel(context, "rime/minimal/t9_context_fourgram.t9ctx", "T9QG01", 600000, 2);
         ContextFourgramIndex fourgrams = new ContextFourgramIndex(fourgramTable);
         PosGrammarIndex posGrammar = loadPosGrammar(context);
         result = new LexiconData(predictions, weights, bigrams, trigrams, fourgrams, posGrammar);
      } catch (Throwable error) {
         result = ResultKt.createFailure(error);
      }
      Throwable failure = Outcome.ResultExceptions.exceptionOrNull(result);
      if (failure != null) {
         Log.w("PinyinPredictionLexicon", "load prediction lexicon failed", failure);
      }
      // empty lexicon used when loading failed
      CollectionOps.EmptyMap emptyPredictions = CollectionOps.EmptyMap.instance;
      PhraseWeightIndex emptyWeights = new PhraseWeightIndex(new long[0], new int[0]);
      ByteBuffer bigramBuffer = ByteBuffer.allocate(0).asReadOnlyBuffer();
      Checks.ParamCheck.checkValueNotNull(bigramBuffer, "asReadOnlyBuffer(...)");
      ContextBigramIndex emptyBigrams = new ContextBigramIndex(new MappedLongIntIndex(0, bigramBuffer, 0));
      ByteBuffer trigramBuffer = ByteBuffer.allocate(0).asReadOnlyBuffer();
      Checks.ParamCheck.checkValueNotNull(trigramBuffer, "asReadOnlyBuffer(...)");
      ContextTrigramIndex emptyTrigrams = new ContextTrigramIndex(new MappedLongIntIndex(0, trigramBuffer, 0));
      ByteBuffer fourgramBuffer = ByteBuffer.allocate(0).asReadOnlyBuffer();
      Checks.ParamCheck.checkValueNotNull(fourgramBuffer, "asReadOnlyBuffer(...)");
      ContextFourgramIndex emptyFourgrams = new ContextFourgramIndex(new MappedLongIntIndex(0, fourgramBuffer, 0));
      ByteBuffer posBuffer = ByteBuffer.allocate(0).asReadOnlyBuffer();
      Checks.ParamCheck.checkValueNotNull(posBuffer, "asReadOnlyBuffer(...)");
      PosGrammarIndex emptyPosGrammar = new PosGrammarIndex(posBuffer, 0, 0, 0, 0, 0, 0);
      LexiconData empty = new LexiconData(emptyPredictions, emptyWeights, emptyBigrams, emptyTrigrams, emptyFourgrams, emptyPosGrammar);
      // The fallback is chosen only for a failure result; otherwise the LexiconData built in the
      // try block is returned.
      return (LexiconData) (result instanceof kotlin.Result.Failure ? empty : result);
   }

   /**
    * Reads a big-endian stream: a 6-byte magic, an int count from 1 to 100000, then count pairs of
    * long hash and int weight.
    */
   public static PhraseWeightIndex loadLanguageModel(Context context) throws IOException {
      InputStream stream = context.getAssets().open("rime/minimal/t9_language_model.bin");
      Checks.ParamCheck.checkValueNotNull(stream, "open(...)");
      BufferedInputStream buffered = stream instanceof BufferedInputStream ? (BufferedInputStream) stream
            : new BufferedInputStream(stream, 8192);
      DataInputStream input = new DataInputStream(buffered);
      PhraseWeightIndex index;
      try {
         byte[] header = new byte[6];
         input.readFully(header);
         if (!new String(header, Charsets.UTF_8).equals("T9LM01")) {
            throw new IllegalArgumentException("invalid T9 language model header");
         }
         int count = input.readInt();
         if (1 > count || count >= 100001) {
            throw new IllegalArgumentException("invalid T9 language model count " + count);
         }
         long[] hashes = new long[count];
         int[] weights = new int[count];
         for (int entry = 0; entry < count; entry++) {
            hashes[entry] = input.readLong();
            // Weights must be positive and hashes strictly increasing as signed longs, because
            // phraseScore finds a phrase with Arrays.binarySearch, which needs ascending unique
            // keys for a defined hit.
            if ((weights[entry] = input.readInt()) <= 0) {
               throw new IllegalArgumentException("invalid T9 language model weight");
            }
            if (entry > 0 && hashes[entry - 1] >= hashes[entry]) {
               throw new IllegalArgumentException("unsorted T9 language model");
            }
         }
         index = new PhraseWeightIndex(hashes, weights);
      } catch (Throwable error) {
         Closeables.closeFinally(input, error);
         throw error;
      }
      input.close();
      return index;
   }

   /**
    * Maps the asset read-only instead of copying it; openFd only works for assets stored
    * uncompressed in the package.
    */
   public static PosGrammarIndex loadPosGrammar(Context context) throws IOException {
      AssetFileDescriptor descriptor = context.getAssets().openFd("rime/minimal/t9_pos_grammar.t9pos");
      MappedByteBuffer mapped;
      try {
         FileChannel channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
         try {
            // The mapping covers only this asset's byte range inside the package; load() asks for
            // those pages to be brought into memory now rather than on first lookup.
            mapped = channel.map(FileChannel.MapMode.READ_ONLY, descriptor.getStartOffset(), descriptor.getLength());
            mapped.load();
         } catch (Throwable error) {
            Closeables.closeFinally(channel, error);
            throw error;
         }
         // Closing the channel and descriptor does not invalidate the mapping, which stays usable
         // through the returned buffer.
         channel.close();
      } catch (Throwable error) {
         Closeables.closeFinally(descriptor, error);
         throw error;
      }
      descriptor.close();
      ByteBuffer buffer = mapped.order(ByteOrder.BIG_ENDIAN);
      byte[] header = "T9PS01".getBytes(Charsets.UTF_8);
      Checks.ParamCheck.checkValueNotNull(header, "getBytes(...)");
      // The header is the magic plus seven big-endian ints: version, tag count, word count,
      // maximum word length, total frequency, bigram count and trigram count, so 6 + 28 = 34
      // bytes.
      int headerSize = header.length + 28;
      if (buffer.limit() < headerSize) {
         throw new IllegalArgumentException("truncated T9 POS grammar");
      }
      for (int index = 0; index < header.length; index++) {
         if (buffer.get(index) != header[index]) {
            throw new IllegalArgumentException("invalid T9 POS grammar header");
         }
      }
      int length = header.length;
      int version = buffer.getInt(length);
      int tagCount = buffer.getInt(length + 4);
      int wordCount = buffer.getInt(length + 8);
      int maxWordLength = buffer.getInt(length + 12);
      int totalFrequency = buffer.getInt(length + 16);
      int bigramCount = buffer.getInt(length + 20);
      int trigramCount = buffer.getInt(length + 24);
      int bigramOffset = length + 28;
      if (version != 1) {
         throw new IllegalArgumentException(Formatting.MessageText.withNumber(version, "unsupported T9 POS grammar ").toString());
      }
      if (tagCount != 19) {
         throw new IllegalArgumentException(Formatting.MessageText.withNumber(tagCount, "invalid T9 POS tag count ").toString());
      }
      if (1 > wordCount || wordCount >= 500001) {
         throw new IllegalArgumentException(Formatting.MessageText.withNumber(wordCount, "invalid T9 POS word count ").toString());
      }
      if (1 > maxWordLength || maxWordLength >= 25) {
         throw new IllegalArgumentException(Formatting.MessageText.withNumber(maxWordLength, "invalid T9 POS word length ").toString());
      }
      if (totalFrequency <= 0) {
         throw new IllegalArgumentException("invalid T9 POS total frequency");
      }
      // With the required 19 tags the bigram table has 361 entries and the trigram table 6859, one
      // short each.
      int bigramTableSize = tagCount * tagCount;
      if (bigramCount != bigramTableSize) {
         throw new IllegalArgumentException("invalid T9 POS bigram count");
      }
      if (trigramCount != bigramTableSize * tagCount) {
         throw new IllegalArgumentException("invalid T9 POS trigram count");
      }
      // Tables follow the header back to back: bigrams at 34, trigrams at 34 + 361 * 2 = 756,
      // words at 756 + 6859 * 2 = 14474; with 1000 words the asset must be exactly 14474 + 7000 =
      // 21474 bytes.
      int trigramOffset = bigramCount * 2 + bigramOffset;
      int wordTableOffset = trigramCount * 2 + trigramOffset;
      // The size must match exactly; the word count is widened to long before multiplying so the
      // product cannot overflow.
      if (buffer.limit() != (long) wordCount * 7 + wordTableOffset) {
         throw new IllegalArgumentException("invalid T9 POS grammar size");
      }
      Number previous = null;
      for (int word = 0; word < wordCount; word++) {
         // Each word record is 7 bytes: int hash, unsigned byte tag, unsigned short frequency.
         int entry = word * 7 + wordTableOffset;
         int hash = buffer.getInt(entry);
         int tag = buffer.get(entry + 4) & 0xff;
         int frequency = buffer.getShort(entry + 5) & 0xffff;
         if (tag < 0 || tag >= tagCount) {
            throw new IllegalArgumentException("invalid T9 POS word tag");
         }
         if (frequency <= 0) {
            throw new IllegalArgumentException("invalid T9 POS word frequency");
         }
         // hashes must be strictly increasing as unsigned ints
         if (previous != null && Integer.compare(previous.intValue() ^ 0x80000000, 0x80000000 ^ hash) >= 0) {
            throw new IllegalArgumentException("unsorted T9 POS word table");
         }
         previous = hash;
      }
      // Callers get a read-only big-endian view addressed with the absolute offsets computed
      // above.
      ByteBuffer readOnly = buffer.asReadOnlyBuffer().order(ByteOrder.BIG_ENDIAN);
      Checks.ParamCheck.checkValueNotNull(readOnly, "order(...)");
      return new PosGrammarIndex(readOnly, wordCount, maxWordLength, totalFrequency, bigramOffset, trigramOffset, wordTableOffset);
   }

   /**
    * Shared format for the three context tables: magic, int count, then count 12-byte records of
    * long key and int weight, with keys strictly increasing as signed longs.
    */
   public static MappedLongIntIndex loadContextModel(Context context, String path, String magic, int maxCount, int minWeight) throws IOException {
      AssetFileDescriptor descriptor = context.getAssets().openFd(path);
      MappedByteBuffer mapped;
      try {
         FileChannel channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
         try {
            mapped = channel.map(FileChannel.MapMode.READ_ONLY, descriptor.getStartOffset(), descriptor.getLength());
            mapped.load();
         } catch (Throwable error) {
            Closeables.closeFinally(channel, error);
            throw error;
         }
         channel.close();
      } catch (Throwable error) {
         Closeables.closeFinally(descriptor, error);
         throw error;
      }
      descriptor.close();
      ByteBuffer buffer = mapped.order(ByteOrder.BIG_ENDIAN);
      byte[] header = magic.getBytes(Charsets.UTF_8);
      Checks.ParamCheck.checkValueNotNull(header, "getBytes(...)");
      // This only guards reading the magic and count; the exact-size check below covers the
      // records.
      if (buffer.limit() < header.length + 4) {
         throw new IllegalArgumentException("truncated T9 context model ".concat(path));
      }
      for (int index = 0; index < header.length; index++) {
         if (buffer.get(index) != header[index]) {
            throw new IllegalArgumentException("invalid T9 context model header ".concat(path));
         }
      }
      int count = buffer.getInt(header.length);
      if (1 > count || count > maxCount) {
         throw new IllegalArgumentException("invalid T9 context model count " + count + " for " + path);
      }
      int dataOffset = header.length + 4;
      // With a 6-byte magic and 1000 entries the asset must be exactly 6 + 4 + 12000 = 12010
      // bytes.
      if (buffer.limit() != count * 12L + dataOffset) {
         throw new IllegalArgumentException("invalid T9 context model size for ".concat(path));
      }
      Number previous = null;
      for (int entry = 0; entry < count; entry++) {
         int position = entry * 12 + dataOffset;
         long key = buffer.getLong(position);
         // A single weight below minWeight rejects the whole table.
         if (buffer.getInt(position + 8) < minWeight) {
            throw new IllegalArgumentException("invalid T9 context weight for ".concat(path));
         }
         if (previous != null && previous.longValue() >= key) {
            throw new IllegalArgumentException("unsorted T9 context model ".concat(path));
         }
         previous = key;
      }
      ByteBuffer readOnly = buffer.asReadOnlyBuffer().order(ByteOrder.BIG_ENDIAN);
      Checks.ParamCheck.checkValueNotNull(readOnly, "order(...)");
      // dataOffset is where records start, right after magic and count.
      return new MappedLongIntIndex(count, readOnly, dataOffset);
   }

   /**
    * Scores text from per-text Totals kept in the lexicon model's cache, using the model's
    * charFilter, scorer and thresholds; a cached prefix lets longer text reuse earlier work.
    */
   public final long phraseLogScore(Context context, String text, String prefix) {
      String cachedPrefix = prefix;
      Checks.ParamCheck.checkParamNotNull(text, "text");
      RequestParts model = this.getLexicon(context).model;
      // Cache lookups, computation and the final put all happen under this lock, so concurrent
      // callers never interleave updates to the cache.
      synchronized (model) {
         Totals cached = (Totals) ((LruCache) model.cache).get(text);
         if (cached != null) {
            return cached.score;
         }
         // Positions count code points, not chars, so a supplementary character occupies one slot.
         int[] codePoints = text.codePoints().toArray();
         Totals base = null;
         if (prefix != null) {
            // a prefix is only reused if it is a real prefix that does not split a surrogate pair
            if (!StringsKt.startsWith(text, prefix, false) || prefix.length() > 0 && prefix.length() < text.length()
                  && Character.isHighSurrogate(StringsKt.last(prefix))
                  && Character.isLowSurrogate(text.charAt(prefix.length()))) {
               // Otherwise the prefix's stored code-point size would not line up with text: a
               // prefix ending in a lone high surrogate counts it as one code point, while text
               // pairs it with the next char.
               cachedPrefix = null;
            }
            if (cachedPrefix != null) {
               // A cache miss for the prefix leaves base null and scoring starts from position 0.
               base = (Totals) ((LruCache) model.cache).get(cachedPrefix);
            }
         }
         double[] sums;
         if (base != null) {
            // Copies so adding to the sums does not alter the prefix's cached Totals.
            sums = Arrays.copyOf(base.sums, base.sums.length);
            Checks.ParamCheck.checkValueNotNull(sums, "copyOf(...)");
         } else {
            sums = new double[3];
         }
         int[] counts;
         if (base != null) {
            counts = Arrays.copyOf(base.counts, base.counts.length);
            Checks.ParamCheck.checkValueNotNull(counts, "copyOf(...)");
         } else {
            counts = new int[3];
         }
         // Resuming at the prefix's size recomputes only windows ending at or after it; windows
         // ending earlier lie wholly inside the prefix and are already in the copied sums.
         int position = base != null ? base.size : 0;
         int length = codePoints.length;
         while (position < length) {
            // n-grams of order 2..4 ending at the current position
            nextOrder:
            for (int order = 2; order < 5; order++) {
               // For position 5 and order 3 the window covers code points 3 to 5; windows starting
               // before 0 are skipped.
               int start = position - order + 1;
               if (start >= 0) {
                  for (int index = start; index <= position; index++) {
                     // A window with any code point rejected by charFilter contributes nothing to
                     // that order.
                     if (!(Boolean) ((kotlin.jvm.functions.Function1) model.charFilter).invoke(codePoints[index])) {
                        continue nextOrder;
                     }
                  }
                  int slot = order - 2;
                  // Slot 0 collects bigrams, 1 trigrams, 2 fourgrams; log1p keeps a scorer value
                  // of 0 at 0 and compresses large values.
                  sums[slot] += Math.log1p(((Number) ((SchemaLookup) model.scorer).invoke(codePoints, start, order)).intValue());
                  counts[slot]++;
               }
            }
            position++;
         }
         Iterator iterator = new kotlin.ranges.IntRange(0, 2).iterator();
         long score = 0L;
         while (((kotlin.ranges.IntProgressionIterator) iterator).hasNext()) {
            int slot = ((kotlin.ranges.IntProgressionIterator) iterator).nextInt();
            int count = counts[slot];
            // Each order adds its mean log value times its thresholds entry, truncated to long,
            // and an order with no windows adds 0: sums[0] = 3.0 over 2 windows with thresholds[0]
            // = 1000 adds 1500. The result is then cached under text for later prefix reuse.
            score += count == 0 ? 0L : (long) (sums[slot] / count * ((double[]) model.thresholds)[slot]);
         }
         ((LruCache) model.cache).put(text, new Totals(codePoints.length, sums, counts, score));
         return score;
      }
   }

   /**
    * Returns up to 8 prediction texts for the last Han character of committedText, in load order,
    * with weights ignored. Scanning back by code point skips trailing punctuation, spaces and
    * Latin letters, so "你好, ok" uses the key "好"; text with no Han character gives an empty list.
    */
   public final List predictNext(Context context, String committedText) {
      Checks.ParamCheck.checkParamNotNull(committedText, "committedText");
      int length = committedText.length();

      String lastHan;
      while (true) {
         if (length <= 0) {
            lastHan = null;
            break;
         }

         // codePointBefore reads a whole surrogate pair, and charCount steps back by one or two
         // chars to match.
         int codePoint = committedText.codePointBefore(length);
         if (isHanCodePoint(codePoint)) {
            char[] chars = Character.toChars(codePoint);
            Checks.ParamCheck.checkValueNotNull(chars, "toChars(...)");
            lastHan = new String(chars);
            break;
         }

         length -= Character.charCount(codePoint);
      }

      List predictions = CollectionOps.EmptyList.instance;
      if (lastHan == null) {
         return predictions;
      }
      // An unknown key keeps the empty list.
      List found = (List) ((Map) this.getLexicon(context).predictions).get(lastHan);
      if (found != null) {
         predictions = found;
      }

      ArrayList texts = new ArrayList<>(CollectionOps.MapOps.sizeOrDefault(predictions, 10));
      Iterator iterator = predictions.iterator();
      while (iterator.hasNext()) {
         texts.add(((WeightedPrediction) iterator.next()).text);
      }
      return CollectionOps.ListOps.take(texts, 8);
   }

   /**
    * For each code point but the last, takes the highest weight among its predictions that pass
    * CandidateFilter2 against the rest of the text, and sums these; the larger of that sum and the
    * exact-phrase weight is then added to the context n-gram total.
    */
   public final long phraseScore(Context context, String text) {
      Checks.ParamCheck.checkParamNotNull(text, "text");
      int[] codePoints = text.codePoints().toArray();
      int length = codePoints.length;
      long contextTotal = 0L;
      // Texts of fewer than 2 code points score 0 and are not cached.
      if (length < 2) {
         return 0L;
      }
      LruCache2 cache = phraseScoreCache;
      // The lock is held only for the lookup; scoring runs unlocked, so two threads may compute
      // the same text and each store the same value.
      synchronized (cache) {
         Number cached = (Long) cache.get(text);
         if (cached != null) {
            return cached.longValue();
         }
      }
      LexiconData data = this.getLexicon(context);
      int last = codePoints.length - 1;
      long predictionTotal = 0L;
      // For "ABC" this looks at head "A" with rest "BC" and head "B" with rest "C"; a head with no
      // passing candidate adds 0.
      for (int index = 0; index < last; index++) {
         char[] chars = Character.toChars(codePoints[index]);
         Checks.ParamCheck.checkValueNotNull(chars, "toChars(...)");
         String head = new String(chars);
         String rest = new String(codePoints, index + 1, codePoints.length - index - 1);
         List candidates = (List) ((Map) data.predictions).get(head);
         if (candidates == null) {
            candidates = CollectionOps.EmptyList.instance;
         }
         SequenceOps.FilteringSequence filtered = SequenceOps.Sequences.filter(CollectionOps.ListOps.asSequence(candidates), new CandidateFilter2(21, rest));
         SequenceOps.FilteringIterator iterator = new SequenceOps.FilteringIterator(filtered);
         Integer best;
         if (!iterator.hasNext()) {
            best = null;
         } else {
            best = ((WeightedPrediction) iterator.next()).weight;
            while (iterator.hasNext()) {
               Integer candidate = ((WeightedPrediction) iterator.next()).weight;
               if (((Comparable) best).compareTo((Object) candidate) < 0) {
                  best = candidate;
               }
            }
         }
         predictionTotal += (long) (best != null ? best.intValue() : 0);
      }
      PhraseWeightIndex weights = data.exactPhraseWeights;
      // 64-bit FNV-1a over the UTF-16 chars
      long hash = -3750763034362895579L;
      for (int index = 0; index < text.length(); index++) {
         hash = (hash ^ text.charAt(index)) * 1099511628211L;
      }
      long[] hashes = weights.hashes;
      // Relies on loadLanguageModel rejecting tables that are not strictly ascending; a miss gives
      // a negative index and weight 0.
      int found = Arrays.binarySearch(hashes, 0, hashes.length, hash);
      // Takes the maximum, not the sum, so an exact phrase entry replaces the per-character total
      // only when larger.
      long best = Math.max(predictionTotal, found >= 0 ? weights.weights[found] : 0);
      // Texts shorter than 4 code points get no context score.
      if (codePoints.length >= 4) {
         long bigram = data.contextBigrams.scoreText(text, true);
         long trigram = data.contextTrigrams.scoreText(text) + bigram;
         contextTotal = data.contextFourgrams.fourgramScore(text) + trigram;
      }
      long score = best + contextTotal;
      synchronized (phraseScoreCache) {
         phraseScoreCache.put(text, score);
      }
      return score;
   }

   /**
    * Same three-way context sum as phraseScore, but with no length threshold and no caching.
    */
   public final long contextScore(Context context, String text) {
      Checks.ParamCheck.checkParamNotNull(text, "text");
      LexiconData data = this.getLexicon(context);
      long bigram = data.contextBigrams.scoreText(text, true);
      long partial = data.contextTrigrams.scoreText(text) + bigram;
      return data.contextFourgrams.fourgramScore(text) + partial;
   }

   /**
    * Double-checked lazy load: the volatile read skips locking once loaded, and the recheck under
    * the instance lock keeps loadLexicon to one run. Because loadLexicon returns the empty
    * fallback instead of throwing, a failed load is kept and not retried.
    */
   public final LexiconData getLexicon(Context context) {
      LexiconData current = lexicon;
      if (current != null) {
         return current;
      }
      synchronized (this) {
         current = lexicon;
         if (current == null) {
            return lexicon = loadLexicon(context);
         }
      }
      return current;
   }

   /**
    * Rates all-Han text of at least 4 code points by segmenting it into known words and averaging
    * tag n-gram values; any other input, or an empty grammar, gives Integer.MIN_VALUE.
    */
   public final int wordPosScore(Context context, String text) {
      Checks.ParamCheck.checkParamNotNull(text, "text");
      LruCache2 cache = posCache;
      synchronized (cache) {
         Number cached = (Integer) cache.get(text);
         if (cached != null) {
            return cached.intValue();
         }
      }
      PosGrammarIndex grammar = this.getLexicon(context).posGrammar;
      int score = Integer.MIN_VALUE;
      if (grammar.wordCount > 0) {
         ByteBuffer buffer = grammar.buffer;
         if (buffer.limit() != 0) {
            int[] codePoints = text.codePoints().toArray();
            if (codePoints.length >= 4) {
               boolean allHan = true;
               for (int codePoint : codePoints) {
                  if (!isHanCodePoint(codePoint)) {
                     allHan = false;
                     break;
                  }
               }
               if (allHan) {
                  // best segmentation ending at each position
                  SegmentationPath[] best = new SegmentationPath[codePoints.length + 1];
                  // best[i] holds the chosen path covering the first i code points; index 0 is the
                  // empty path with no tags.
                  best[0] = new SegmentationPath(0L, new int[0]);
                  for (int start = 0; start < codePoints.length; start++) {
                     SegmentationPath path = best[start];
                     if (path == null) {
                        continue;
                     }
                     // Words are capped both by the grammar's maxWordLength and by the code points
                     // left.
                     int maxLength = Math.min(grammar.maxWordLength, codePoints.length - start);
                     for (int wordLength = 1; wordLength <= maxLength; wordLength++) {
                        PosWordEvidence evidence = grammar.lookup(new String(codePoints, start, wordLength));
                        // unknown words are only allowed as single characters
                        if (evidence != null || wordLength == 1) {
                           // An unknown single character takes tag 0 and scores -total - 2000, so
                           // it loses to a known word whenever that word's logFrequencyMillis is
                           // above -2000.
                           int tag = evidence != null ? evidence.tag : 0;
                           int total = grammar.totalLogFrequencyMillis;
                           long wordScore;
                           if (evidence == null) {
                              wordScore = -(long) total - 2000L;
                           } else {
                              wordScore = (long) evidence.logFrequencyMillis - total;
                           }
                           long pathScore = path.lexicalScore + wordScore;
                           int[] tags = Arrays.copyOf(path.tags, path.tags.length + 1);
                           tags[path.tags.length] = tag;
                           SegmentationPath candidate = new SegmentationPath(pathScore, tags);
                           int end = start + wordLength;
                           SegmentationPath current = best[end];
                           if (current != null) {
                              // A higher lexical score wins; on a tie the path with fewer words
                              // wins, and an equal path with equal word count keeps the earlier
                              // one.
                              if (pathScore > current.lexicalScore
                                    || pathScore == current.lexicalScore && tags.length < current.tags.length) {
                                 best[end] = candidate;
                              }
                           } else {
                              best[end] = candidate;
                           }
                        }
                     }
                  }
                  // Single characters are always allowed, so every position is reachable and full
                  // is set for any nonempty text.
                  SegmentationPath full = best[codePoints.length];
                  if (full != null && full.tags.length != 0) {
                     int[] tags = full.tags;
                     // 19 tags; 17 marks the sentence start (323 = 17 * 19), 18 the sentence end
                     long total = buffer.getShort((tags[0] + 323) * 2 + grammar.bigramOffset);
                     // Trigram entries are indexed (previous * 19 + current) * 19 + tag, times 2
                     // bytes per short. Tags [a, b] give bigram(17, a) + trigram(17, a, b) +
                     // trigram(a, b, 18) over 3 terms.
                     int previous = 17;
                     int current = tags[0];
                     int terms = 1;
                     for (int index = 1; index < tags.length; index++) {
                        int tag = tags[index];
                        total += (long) grammar.buffer.getShort(((previous * 19 + current) * 19 + tag) * 2 + grammar.trigramOffset);
                        terms++;
                        previous = current;
                        current = tag;
                     }
                     total += grammar.buffer.getShort(((previous * 19 + current) * 19 + 18) * 2 + grammar.trigramOffset);
                     terms++;
                     // The lexical path score only picks the segmentation; the returned score is
                     // this integer-division average of grammar table values.
                     score = (int) (total / terms);
                  }
               }
            }
         }
      }
      // Integer.MIN_VALUE results are cached too, so unscorable text is not re-examined.
      synchronized (posCache) {
         posCache.put(text, score);
      }
      return score;
   }
}
