/*
 * Relates pinyin syllables to strings of keypad digits 2 to 9. splitSyllables validates a digit
 * string and an apostrophe-separated label and splits the label into known syllables.
 * formatSegmentation maps each syllable to digits through a caller's function, then has
 * matchSegments line the syllables up against the digits, each one typed either in full or as its
 * initial. collectSegments separately lists abbreviated forms of a string. Both recursive searches
 * throw CancellationException once the current thread is interrupted.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PinyinSegmenter {
   /**
    * Every syllable that splitSyllables accepts must be in this set.
    */
   public static final Set stopWords = kotlin.collections.CollectionsKt.toSet(PinyinReadings.readings);

   public static final void collectSegments(String str, LinkedHashSet linkedHashSet, Set set, int i, String str2, boolean z, boolean z2) {
      if (Thread.currentThread().isInterrupted()) {
         throw new CancellationException();
      }
      if (i != str.length()) {
         // Each position is either kept as one letter, which sets the second flag, or, when a
         // substring of 2 to 6 letters is in the set, replaced by that substring's first letter,
         // which sets the first flag.
         collectSegments(str, linkedHashSet, set, i + 1, str2 + str.charAt(i), z, true);
         int i2 = 2;
         while (i2 < 7) {
            int i3 = i + i2;
            if (i3 > str.length()) {
               return;
            }
            String substring = str.substring(i, i3);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            if (set.contains(substring)) {
               collectSegments(str, linkedHashSet, set, i3, str2 + str.charAt(i), true, z2);
            }
            i2++;
         }
         return;
      }
      // Example, starting at 0 with an empty prefix, both flags false, and only ni and hao in the
      // set, on the input nihao: nhao and nih are added. nh (no single letter) and nihao (no set
      // match) are not.
      if (z && z2) {
         linkedHashSet.add(str2);
      }
   }

   public static List splitSyllables(String str, String str2) {
      int length = str.length();
      // Digits must be 1 to 128 characters, each between '2' and '9', since ':' comes right after
      // '9'. The label may be at most 167 characters and must split into fewer than 25 parts, each
      // one in stopWords.
      if (1 <= length && length < 129) {
         for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if ('2' <= charAt && charAt < ':') {
            } else {
               return null;
            }
         }
         if (str2.length() > 167) {
            return null;
         }
         List list = StringsKt.split(str2, new char[]{'\''}, false, 0);
         int size = list.size();
         if (1 <= size && size < 25) {
            if (!list.isEmpty()) {
               Iterator it = list.iterator();
               while (it.hasNext()) {
                  if (!stopWords.contains((String) it.next())) {
                     return null;
                  }
               }
            }
            return list;
         }
      }
      return null;
   }

   public static String formatSegmentation(String str, String str2, Y1.l_2 transformer) {
      Intrinsics.checkNotNullParameter(str, "digits");
      Intrinsics.checkNotNullParameter(str2, "label");
      List listSplitSyllables = splitSyllables(str, str2);
      if (listSplitSyllables != null) {
         ArrayList<String> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(listSplitSyllables, 10));
         Iterator it = listSplitSyllables.iterator();
         while (it.hasNext()) {
            arrayList.add((String) transformer.e(it.next()));
         }
         // Each mapped syllable must be a non-empty run of digits 2 to 9.
         if (!arrayList.isEmpty()) {
            for (String str3 : arrayList) {
               if (str3.length() == 0) {
                  return null;
               }
               for (int i = 0; i < str3.length(); i++) {
                  char charAt = str3.charAt(i);
                  if ('2' <= charAt && charAt < ':') {
                  } else {
                     return null;
                  }
               }
            }
         }
         // The failure memo holds (digits + 1) × (syllables + 1) × 4 flags. Example: 5 digits and
         // 2 syllables give 72.
         List listMatchSegments = matchSegments(listSplitSyllables, str, new boolean[(str.length() + 1) * (listSplitSyllables.size() + 1) * 4], arrayList, 0, 0, false, false);
         if (listMatchSegments != null) {
            return O1.r_2.F(listMatchSegments, "'", null, null, null, 62);
         }
      }
      return null;
   }

   public static final List matchSegments(List list, String str, boolean[] zArr, ArrayList arrayList, int i, int i2, boolean z, boolean z2) {
      if (Thread.currentThread().isInterrupted()) {
         throw new CancellationException();
      }
      if (i == list.size()) {
         // Success needs all digits used, at least one syllable of two or more letters typed in
         // full, and at least one syllable abbreviated. Example: ni and hao mapped to 64 and 426,
         // matched against 644, give ni in full and then h from the final 4.
         if (i2 == str.length() && z && z2) {
            return O1.A_2.d;
         }
         return null;
      }
      // Memo slot for (syllable index, digit offset, both flags) that already failed
      int slot = ((str.length() + 1) * i + i2) * 4 + (z ? 1 : 0) + (z2 ? 2 : 0);
      if (zArr[slot]) {
         return null;
      }
      String str2 = (String) list.get(i);
      String str3 = (String) arrayList.get(i);
      if (StringsKt.startsWith(str, str3, i2, false)) {
         List listMatchSegments = matchSegments(list, str, zArr, arrayList, i + 1, str3.length() + i2, z || str2.length() > 1, z2);
         if (listMatchSegments != null) {
            return O1.r_2.M(kotlin.collections.CollectionsKt.listOf(str2), listMatchSegments);
         }
      }
      // Otherwise try matching only the initial consonant of the syllable
      if (str2.length() > 1 && StringsKt.contains("bpmfdtnlgkhjqxzcsrwy", StringsKt.first(str2), false) && StringsKt.startsWith(str, StringsKt.take(str3, 1), i2, false) && i2 < str.length()) {
         List listMatchSegments2 = matchSegments(list, str, zArr, arrayList, i + 1, i2 + 1, z, true);
         if (listMatchSegments2 != null) {
            return O1.r_2.M(kotlin.collections.CollectionsKt.listOf(StringsKt.take(str2, 1)), listMatchSegments2);
         }
      }
      // Only failures are memoized. A success returns at once, and the full syllable is tried
      // before its initial.
      zArr[slot] = true;
      return null;
   }
}
