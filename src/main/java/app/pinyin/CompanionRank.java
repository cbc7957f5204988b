/*
 * Holds seven final fields, set in constructor-argument order, and provides value equality,
 * hashing and a readable dump. equals compares every field, and hashCode feeds the same seven
 * fields in the same order, so records that compare equal also hash alike. The pinyin must be
 * non-null.
 */
package app.pinyin;

import util.HashUtils;

public final class CompanionRank {
   public final int index;
   public final String pinyin;
   public final int matchingPositions;
   public final double score;
   public final int composerOrder;
   public final boolean sameTerminal;
   public final boolean alternateTerminalOnset;

   public CompanionRank(int i, String str, int i2, double d, int i3, boolean z, boolean z2) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pinyin");
      this.index = i;
      this.pinyin = str;
      this.matchingPositions = i2;
      this.score = d;
      this.composerOrder = i3;
      this.sameTerminal = z;
      this.alternateTerminalOnset = z2;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof CompanionRank)) {
         return false;
      }
      CompanionRank companionRank = (CompanionRank) obj;
      if (this.index != companionRank.index) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pinyin, companionRank.pinyin)) {
         return false;
      }
      if (this.matchingPositions != companionRank.matchingPositions) {
         return false;
      }
      // Double.compare treats two NaN scores as equal and treats 0.0 and -0.0 as different.
      // Double.hashCode in hashCode draws the same lines, so the two methods stay consistent.
      if (Double.compare(this.score, companionRank.score) != 0) {
         return false;
      }
      if (this.composerOrder != companionRank.composerOrder) {
         return false;
      }
      if (this.sameTerminal != companionRank.sameTerminal) {
         return false;
      }
      return this.alternateTerminalOnset == companionRank.alternateTerminalOnset;
   }

   @Override
   public final int hashCode() {
      // Starts from index times 31, then folds in pinyin and matchingPositions. The score,
      // composerOrder and sameTerminal follow, and alternateTerminalOnset is added last with no
      // further multiply.
      int a = HashUtils.a(this.matchingPositions, HashUtils.b(Integer.hashCode(this.index) * 31, 31, this.pinyin), 31);
      int iHashCode = Double.hashCode(this.score);
      int iC = HashUtils.c(HashUtils.a(this.composerOrder, (iHashCode + a) * 31, 31), 31, this.sameTerminal);
      return Boolean.hashCode(this.alternateTerminalOnset) + iC;
   }

   @Override
   public final String toString() {
      int i = this.index;
      String str = this.pinyin;
      int i2 = this.matchingPositions;
      double d = this.score;
      int i3 = this.composerOrder;
      boolean z = this.sameTerminal;
      boolean z2 = this.alternateTerminalOnset;
      // Names each field in declaration order. The score uses Java's double formatting, so a score
      // of one prints as 1.0.
      StringBuilder sb = new StringBuilder("CompanionRank(index=");
      sb.append(i);
      sb.append(", pinyin=");
      sb.append(str);
      sb.append(", matchingPositions=");
      sb.append(i2);
      sb.append(", score=");
      sb.append(d);
      sb.append(", composerOrder=");
      sb.append(i3);
      sb.append(", sameTerminal=");
      sb.append(z);
      sb.append(", alternateTerminalOnset=");
      sb.append(z2);
      sb.append(")");
      return sb.toString();
   }
}
