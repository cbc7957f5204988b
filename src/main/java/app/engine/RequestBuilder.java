/*
 * One class with two roles, selected by its constructor, and a provider method. The no-argument
 * constructor starts an HTTP request: setUrl, setMethod and addHeader fill the fields, and build
 * turns them into an HttpRequest. The readings constructor fills the same five fields with T9
 * candidate indexes, each ranked by dedupeAndRank, which suggest and takeSuggestions query. get
 * treats the fields as providers and builds a TaskRunner, while the int constructor leaves every
 * field null. Every method casts the fields, so calling one on an instance set up for another role
 * throws ClassCastException.
 */
package app.engine;

import app.body.RequestPayload;
import app.bytes.ByteArrays;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.collections.EmptyList;
import app.collections.EmptyMap;
import app.core.HttpRequest;
import app.di.InstanceProvider;
import app.guard.GuardService;
import app.http.RequestUrl;
import app.http.UrlBuilder;
import app.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import app.lazy.LazyProvider;
import app.pinyin.CandidateKind;
import app.pinyin.CompositeComparator2;
import app.pinyin.InputOption;
import app.pinyin.PinyinT9Matcher;
import app.pinyin.Reading;
import app.pinyin.ReadingWeights;
import app.pinyin.SortComparator3;
import app.pinyin.SpanPair;
import app.registry.RegistryService;
import app.runner.TaskRunner;
import app.store.EventStore;
import kotlin.text.StringsKt;
import app.util.HashUtils;
import app.work.WorkQueue;
import app.wrapper.TypedDelegate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class RequestBuilder implements Provider {
   /**
    * Request role: the HTTP method string. Readings role: full digit code mapped to its SpanPair
    * list. In get: the RegistryService provider.
    */
   public Object prefixIndex;
   /**
    * Request role: the tag map. Readings role: pinyin prefix mapped to its InputOption list. In
    * get: the GuardService provider.
    */
   public Object infixIndex;
   /**
    * Request role: the RequestPayload body. Readings role: first code digit mapped to its
    * InputOption list. In get: the EventStore provider.
    */
   public Object suffixIndex;
   /**
    * Request role: the TypedDelegate holding headers. Readings role: proper code prefix mapped to
    * completion options. In get: the WorkQueue LazyProvider.
    */
   public Object headersBuilder;
   /**
    * Request role: the parsed RequestUrl. Readings role: the flat list of every Reading. In get:
    * the Executor provider.
    */
   public Object entries;

   // Sorts readings, drops repeated texts, optionally keeps at most 8 per pinyin,
   // then interleaves the groups by first pinyin letter up to 96 results.
   public static ArrayList dedupeAndRank(List readings, boolean capPerPinyin) {
      SortComparator3 baseComparator = new SortComparator3(4);
      CompositeComparator2 innerComparator = new CompositeComparator2(15, baseComparator);
      // Sorting comes first, so for a repeated text the copy that sorts earliest is the one kept,
      // and the per-pinyin cap later keeps the earliest-sorted entries.
      Iterable sorted = CollectionsKt.sortedWith(readings, new CompositeComparator2(16, innerComparator));
      HashSet seenTexts = new HashSet();
      ArrayList unique = new ArrayList();

      for(Object item : sorted) {
         // HashSet.add returns false for a text already seen, so only the first occurrence passes.
         if (seenTexts.add(((Reading)item).text)) {
            unique.add(item);
         }
      }

      LinkedHashMap pinyinCounts = new LinkedHashMap();
      ArrayList capped = new ArrayList();
      Iterator uniqueIterator = unique.iterator();

      while(uniqueIterator.hasNext()) {
         Object item = uniqueIterator.next();
         Reading reading = (Reading)item;
         Integer storedCount = (Integer)pinyinCounts.get(reading.pinyin);
         int count;
         if (storedCount == null) {
            count = 0;
         } else {
            count = storedCount;
         }

         storedCount = count + 1;
         pinyinCounts.put(reading.pinyin, storedCount);
         // count is the number already seen for this pinyin before this reading. With the cap,
         // counts 0 through 7 pass and the ninth reading onward is dropped; without it every
         // reading passes. The count is stored in both cases.
         if (!capPerPinyin || count < 8) {
            capped.add(item);
         }
      }

      LinkedHashMap byFirstLetter = new LinkedHashMap();
      Iterator cappedIterator = capped.iterator();

      while(cappedIterator.hasNext()) {
         Object item = cappedIterator.next();
         // An empty pinyin gives a null key, and LinkedHashMap accepts that key, so such readings
         // form one group of their own.
         Character firstLetter = StringsKt.firstOrNull(((Reading)item).pinyin);
         Object existing = byFirstLetter.get(firstLetter);
         Object group = existing;
         if (existing == null) {
            group = new ArrayList();
            byFirstLetter.put(firstLetter, group);
         }

         ((List)group).add(item);
      }

      SortComparator3 groupComparator = new SortComparator3(5);
      // Groups are ordered by their own comparator, which fixes the order in which each round
      // visits them.
      List groups = (List)CollectionsKt.sortedWith(byFirstLetter.values(), new CompositeComparator2(17, groupComparator));
      ArrayList result = new ArrayList();
      int round = 0;

      // Round r takes element r of each group in turn. With groups [a1, a2, a3] and [b1], the
      // result is a1, b1, a2, a3, and round 3 adds nothing and ends the loop.
      while(result.size() < 96) {
         boolean added = false;
         Iterator groupIterator = groups.iterator();

         while(groupIterator.hasNext()) {
            List group = (List)groupIterator.next();
            Reading reading = (Reading)CollectionsKt.getOrNull(group, round);
            if (reading != null) {
               result.add(reading);
               added = true;
            }

            // Stopping mid-round at 96 means groups later in the order can lose their entry for
            // the final round.
            if (result.size() >= 96) {
               break;
            }
         }

         // A round in which every group is exhausted ends the loop. With empty input this happens
         // on the first round, giving an empty result.
         if (!added) {
            break;
         }

         ++round;
      }

      return result;
   }

   public final HttpRequest build() {
      RequestUrl url = (RequestUrl)this.entries;
      // setUrl must run before build, because the no-argument constructor leaves entries null.
      if (url == null) {
         throw new IllegalStateException("url == null");
      } else {
         String method = (String)this.prefixIndex;
         p2.j_2 headers = ((TypedDelegate)this.headersBuilder).toHeaders();
         RequestPayload body = (RequestPayload)this.suffixIndex;
         Map tags = (LinkedHashMap)this.infixIndex;
         byte[] emptyBytes = ByteArrays.EMPTY;
         Intrinsics.checkNotNullParameter(tags, "<this>");
         Map frozenTags;
         // Tags are copied into a new map before being wrapped unmodifiable, so later changes to
         // infixIndex do not reach the built request. An empty map becomes the shared EmptyMap
         // instead.
         if (tags.isEmpty()) {
            frozenTags = EmptyMap.INSTANCE;
         } else {
            frozenTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
            Intrinsics.checkNotNullExpressionValue(frozenTags, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
         }

         return new HttpRequest(url, method, headers, body, frozenTags);
      }
   }

   // Looks up candidates for a T9 digit string (digits 2-9 only), at most 64 of them.
   public final List suggest(String digits) {
      Intrinsics.checkNotNullParameter(digits, "digits");
      int length = digits.length();
      List empty = EmptyList.INSTANCE;
      if (length == 0) {
         return empty;
      }

      for(int position = 0; position < digits.length(); ++position) {
         char digit = digits.charAt(position);
         // ':' is the character right after '9', so anything outside '2' to '9', including 0 and
         // 1, is rejected. One bad digit returns the empty list.
         if ('2' > digit || digit >= ':') {
            return empty;
         }
      }

      // Keyed by text, so each text appears once and keeps the option from the earliest tier and
      // longest prefix. Insertion order becomes the result order.
      LinkedHashMap found = new LinkedHashMap();

      // The longest digit prefix, at most 6 digits, is tried first, then shorter ones down to 1.
      // For "94264" the lookups are 94264, 9426, 942, 94 and 9.
      for(int prefixLength = Math.min(6, digits.length()); prefixLength > 0; --prefixLength) {
         List pairs = (List)((LinkedHashMap)this.prefixIndex).get(StringsKt.take(digits, prefixLength));
         if (pairs == null) {
            pairs = empty;
         }

         for(SpanPair pair : (List<SpanPair>)pairs) {
            if (found.size() >= 64) {
               break;
            }

            InputOption option;
            // When the key covers the whole input, the pair's wholeSpan is used, otherwise
            // prefixSpan. Either option must still pass matches against the full digit string.
            if (prefixLength == digits.length()) {
               option = pair.wholeSpan;
            } else {
               option = pair.prefixSpan;
            }

            if (!found.containsKey(option.text) && option.matches(digits)) {
               found.put(option.text, option);
            }
         }

         if (found.size() >= 64) {
            break;
         }
      }

      // The completion index holds only proper prefixes of reading codes, so the whole input finds
      // entries only when it is shorter than some code. Inputs longer than 6 digits skip this
      // tier.
      if (found.size() < 64 && digits.length() <= 6) {
         List completions = (List)((LinkedHashMap)this.headersBuilder).get(digits);
         Iterator completionIterator = (completions == null ? empty : completions).iterator();

         while(completionIterator.hasNext()) {
            InputOption option = (InputOption)completionIterator.next();
            if (found.size() >= 64) {
               break;
            }

            if (!found.containsKey(option.text) && option.matches(digits)) {
               found.put(option.text, option);
            }
         }
      }

      if (found.size() < 64) {
         // Last tier: options keyed by the first digit alone fill any remaining room up to 64.
         List initials = (List)((LinkedHashMap)this.suffixIndex).get(StringsKt.take(digits, 1));
         Iterator initialIterator = (initials != null ? initials : empty).iterator();

         while(initialIterator.hasNext()) {
            InputOption option = (InputOption)initialIterator.next();
            if (found.size() >= 64) {
               break;
            }

            if (!found.containsKey(option.text) && option.matches(digits)) {
               found.put(option.text, option);
            }
         }
      }

      Collection values = found.values();
      Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
      // Returns a copied list of the options in insertion order, detached from the working map.
      return CollectionsKt.toList(values);
   }

   public final List takeSuggestions(int count, String pinyin) {
      List empty = EmptyList.INSTANCE;
      // A count of zero or less returns empty without a lookup. Otherwise up to count options are
      // returned for the exact pinyin prefix, or empty when the prefix is unknown.
      if (count <= 0) {
         return empty;
      } else {
         List options = (List)((LinkedHashMap)this.infixIndex).get(pinyin);
         return CollectionsKt.take(options != null ? options : empty, count);
      }
   }

   public final void addHeader(String name, String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      TypedDelegate headers = (TypedDelegate)this.headersBuilder;
      // getClass is called only for its side effect of throwing NullPointerException when
      // headersBuilder is null.
      headers.getClass();
      HeaderChecks.checkName(name);
      HeaderChecks.checkValue(value, name);
      // The name and value checks run before the delegate is modified. Entries under this name are
      // then removed, and the new value is added.
      headers.removeNamed(name);
      headers.addTrimmed(name, value);
   }

   public final void setMethod(String method, RequestPayload body) {
      Intrinsics.checkNotNullParameter(method, "method");
      // An empty method is rejected before any body rule is checked.
      if (method.length() <= 0) {
         throw new IllegalArgumentException("method.isEmpty() == true");
      } else {
         String message;
         // Without a body, the five methods named here are refused. With a body,
         // PinyinChoice.permitsRequestBody decides. Method and body are stored only after both
         // checks pass, so a refused call leaves the previous pair in place.
         if (body == null) {
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
               message = HashUtils.join("method ", method, " must have a request body.");
               throw new IllegalArgumentException(message.toString());
            }
         } else if (!PinyinChoice.permitsRequestBody(method)) {
            message = HashUtils.join("method ", method, " must not have a request body.");
            throw new IllegalArgumentException(message.toString());
         }

         this.prefixIndex = method;
         this.suffixIndex = body;
      }
   }

   public final void setUrl(String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      String rest;
      if (StringsKt.startsWith(url, "ws:", true)) {
         rest = url.substring(3);
         Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
         url = "http:".concat(rest);
      } else if (StringsKt.startsWith(url, "wss:", true)) {
         rest = url.substring(4);
         Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
         url = "https:".concat(rest);
      }

      Intrinsics.checkNotNullParameter(url, "<this>");
      UrlBuilder builder = new UrlBuilder();
      builder.parse(null, url);
      // Stores the built RequestUrl in entries, which build reads and requires to be non-null.
      this.entries = builder.build();
   }

   @Override
   public final Object get() {
      // Each provider is queried on every call, and a new TaskRunner is built each time from
      // whatever the providers return.
      Executor executor = (Executor)((InstanceProvider)this.entries).get();
      RegistryService registry = (RegistryService)((InstanceProvider)this.prefixIndex).get();
      WorkQueue workQueue = (WorkQueue)((LazyProvider)this.headersBuilder).get();
      EventStore eventStore = (EventStore)((InstanceProvider)this.suffixIndex).get();
      GuardService guard = (GuardService)((InstanceProvider)this.infixIndex).get();
      return new TaskRunner(executor, registry, workQueue, eventStore, guard);
   }

   // Builds the digit-keyed and pinyin-keyed candidate indexes from the readings.
   public RequestBuilder(LinkedHashMap readings) {
      Map weights = ReadingWeights.weights;
      Intrinsics.checkNotNullParameter(readings, "readings");
      Intrinsics.checkNotNullParameter(weights, "weights");
      ArrayList all = new ArrayList();

      // Each key is a pinyin and its value is the list of texts for it. A text's position picks
      // its weight from the same key's weight list, so weights [5, 3] over three texts give 5, 3
      // and 0. A missing key or position defaults to 0.
      for(Map.Entry entry : (Set<Map.Entry>)readings.entrySet()) {
         String key = (String)entry.getKey();
         Iterable texts = (List)entry.getValue();
         int capacity = CollectionsKt.collectionSizeOrDefault(texts, 10);
         ArrayList converted = new ArrayList(capacity);
         int index = 0;

         for(Object item : texts) {
            int nextIndex = index + 1;
            // index turns negative only after wrapping past Integer.MAX_VALUE, and that case
            // throws instead of continuing.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            String text = (String)item;
            String digits = PinyinT9Matcher.pinyinToDigits(key);
            List keyWeights = (List)weights.get(key);
            Integer storedWeight;
            int weight;
            if (keyWeights != null && (storedWeight = (Integer)CollectionsKt.getOrNull(keyWeights, index)) != null) {
               weight = storedWeight;
            } else {
               weight = 0;
            }

            converted.add(new Reading(weight, text, key, digits));
            index = nextIndex;
         }

         CollectionsKt.addAll(all, converted);
      }

      this.entries = all;
      // Exact index: readings are grouped by full digit code, ranked without the per-pinyin cap,
      // and each is wrapped as a SpanPair.
      LinkedHashMap byCode = new LinkedHashMap();

      for(Object item : all) {
         String code = ((Reading)item).code;
         Object group = byCode.get(code);
         if (group == null) {
            group = HashUtils.putNewList(code, byCode);
         }

         ((List)group).add(item);
      }

      int exactCapacity = MapsKt.mapCapacity(byCode.size());
      Map exactIndex = new LinkedHashMap(exactCapacity);

      for(Map.Entry entry : (Set<Map.Entry>)byCode.entrySet()) {
         Object code = entry.getKey();
         ArrayList ranked = dedupeAndRank((List)entry.getValue(), false);
         int capacity = CollectionsKt.collectionSizeOrDefault(ranked, 10);
         ArrayList pairs = new ArrayList(capacity);

         for(Reading reading : (ArrayList<Reading>)ranked) {
            pairs.add(new SpanPair(reading));
         }

         exactIndex.put(code, pairs);
      }

      this.prefixIndex = exactIndex;
      Map completionIndex = new LinkedHashMap();
      LinkedHashMap byCodePrefix = new LinkedHashMap();
      Iterator entryIterator = ((ArrayList)this.entries).iterator();

      // Completion index: each reading is filed under every proper prefix of its code, so code
      // "946" goes under "9" and "94" only.
      while(entryIterator.hasNext()) {
         Reading reading = (Reading)entryIterator.next();
         int length = reading.code.length();

         // Only proper prefixes of the digit code.
         for(int prefixLength = 1; prefixLength < length; ++prefixLength) {
            String prefix = StringsKt.take(reading.code, prefixLength);
            Object group = byCodePrefix.get(prefix);
            if (group == null) {
               group = HashUtils.putNewList(prefix, byCodePrefix);
            }

            ((List)group).add(reading);
         }
      }

      for(Map.Entry entry : (Set<Map.Entry>)byCodePrefix.entrySet()) {
         String prefix = (String)entry.getKey();
         // Unlike the exact index, prefix groups are capped at 8 readings per pinyin.
         ArrayList ranked = dedupeAndRank((List)entry.getValue(), true);
         int capacity = CollectionsKt.collectionSizeOrDefault(ranked, 10);
         ArrayList options = new ArrayList(capacity);

         for(Reading reading : (ArrayList<Reading>)ranked) {
            String text = reading.text;
            int length = prefix.length();
            CandidateKind kind = CandidateKind.COMPLETION;
            String pinyin = reading.pinyin;
            options.add(new InputOption(text, pinyin, 0, length, kind, prefix, null, 0, 448));
         }

         completionIndex.put(prefix, options);
      }

      this.headersBuilder = completionIndex;
      ArrayList entryList = (ArrayList)this.entries;
      // Initial index: readings are grouped by the first digit of their code, and each group is
      // ranked with the cap.
      LinkedHashMap byFirstDigit = new LinkedHashMap();

      for(Object item : entryList) {
         String firstDigit = StringsKt.take(((Reading)item).code, 1);
         Object group = byFirstDigit.get(firstDigit);
         if (group == null) {
            group = HashUtils.putNewList(firstDigit, byFirstDigit);
         }

         ((List)group).add(item);
      }

      int initialCapacity = MapsKt.mapCapacity(byFirstDigit.size());
      Map initialIndex = new LinkedHashMap(initialCapacity);
      CandidateKind initialKind = CandidateKind.INITIAL_PREFIX;

      for(Map.Entry entry : (Set<Map.Entry>)byFirstDigit.entrySet()) {
         String firstDigit = (String)entry.getKey();
         ArrayList ranked = dedupeAndRank((List)entry.getValue(), true);
         int capacity = CollectionsKt.collectionSizeOrDefault(ranked, 10);
         ArrayList options = new ArrayList(capacity);

         for(Reading reading : (ArrayList<Reading>)ranked) {
            String text = reading.text;
            String pinyin = reading.pinyin;
            options.add(new InputOption(text, pinyin, 0, 1, initialKind, firstDigit, null, 0, 448));
         }

         initialIndex.put(firstDigit, options);
      }

      this.suffixIndex = initialIndex;
      Map pinyinIndex = new LinkedHashMap();
      // Pinyin index: every prefix of each pinyin, including the whole pinyin. The capped ranking
      // goes first, then the uncapped one; duplicate texts are dropped, and the result is cut to
      // 96. Capped picks therefore lead, and the rest fill in behind them.
      LinkedHashMap byPinyinPrefix = new LinkedHashMap();

      for(Reading reading : (ArrayList<Reading>)this.entries) {
         int length = reading.pinyin.length();

         for(int prefixLength = 1; prefixLength <= length; ++prefixLength) {
            String prefix = StringsKt.take(reading.pinyin, prefixLength);
            Object group = byPinyinPrefix.get(prefix);
            if (group == null) {
               group = HashUtils.putNewList(prefix, byPinyinPrefix);
            }

            ((List)group).add(reading);
         }
      }

      for(Map.Entry entry : (Set<Map.Entry>)byPinyinPrefix.entrySet()) {
         String prefix = (String)entry.getKey();
         List group = (List)entry.getValue();
         // Each option carries the digit form of the prefix, not of the reading's full pinyin, and
         // reuses the INITIAL_PREFIX kind.
         String digits = PinyinT9Matcher.pinyinToDigits(prefix);
         ArrayList combined = (ArrayList) CollectionsKt.plus(dedupeAndRank(group, true), dedupeAndRank(group, false));
         HashSet seenTexts = new HashSet();
         ArrayList unique = new ArrayList();

         for(Object item : combined) {
            if (seenTexts.add(((Reading)item).text)) {
               unique.add(item);
            }
         }

         Iterable limited = CollectionsKt.take(unique, 96);
         int capacity = CollectionsKt.collectionSizeOrDefault(limited, 10);
         ArrayList options = new ArrayList(capacity);

         for(Reading reading : (Iterable<Reading>)limited) {
            String text = reading.text;
            int length = digits.length();
            String pinyin = reading.pinyin;
            options.add(new InputOption(text, pinyin, 0, length, initialKind, digits, null, 0, 448));
         }

         pinyinIndex.put(prefix, options);
      }

      this.infixIndex = pinyinIndex;
   }

   /**
    * Request role: the method defaults to GET, tags start empty, and a header delegate is created;
    * entries stays null until setUrl.
    */
   public RequestBuilder() {
      this.infixIndex = new LinkedHashMap();
      this.prefixIndex = "GET";
      this.headersBuilder = new TypedDelegate(9);
   }

   /**
    * Leaves every field null, and the parameter is never read.
    */
   public RequestBuilder(int ignored) {
   }
}
