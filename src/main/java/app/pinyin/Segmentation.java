/*
 * Holds a segmentation's parts, a long score and a count of standalone vowels, with equality and
 * hashing over all three.
 */
package app.pinyin;

import formats.TextFormat;
import util.HashUtils;

import java.util.List;

public final class Segmentation {
   /**
    * Typed Object even though the constructor takes a List. CompositeComparator2 casts it to
    * Iterable when it orders segmentations.
    */
   public final Object parts;
   public final long score;
   public final int standaloneVowelCount;

   public Segmentation(List list, long j, int i) {
      this.parts = list;
      this.score = j;
      this.standaloneVowelCount = i;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this != obj) {
         if (obj instanceof Segmentation) {
            Segmentation segmentation = (Segmentation) obj;
            // parts.equals is called directly, so parts must not be null.
            return this.parts.equals(segmentation.parts) && this.score == segmentation.score && this.standaloneVowelCount == segmentation.standaloneVowelCount;
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int iD = HashUtils.d(this.score, this.parts.hashCode() * 31, 31);
      return Integer.hashCode(this.standaloneVowelCount) + iD;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("Segmentation(parts=");
      sb.append(this.parts);
      sb.append(", score=");
      sb.append(this.score);
      sb.append(", standaloneVowelCount=");
      return TextFormat.m(sb, this.standaloneVowelCount, ')');
   }
}
