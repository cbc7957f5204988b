/*
 * Pairs a non-null suffix with a nullable full path, with equality and hashing over both fields.
 */
package app.pinyin;

import util.HashUtils;

public final class ResolvedPath {
   public final String suffix;
   public final String fullPath;

   public ResolvedPath(String str, String str2) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "suffix");
      this.suffix = str;
      this.fullPath = str2;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof ResolvedPath)) {
         return false;
      }
      ResolvedPath resolvedPath = (ResolvedPath) obj;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.suffix, resolvedPath.suffix)) {
         return false;
      }
      return kotlin.jvm.internal.Intrinsics.areEqual(this.fullPath, resolvedPath.fullPath);
   }

   @Override
   public final int hashCode() {
      int iHashCode = this.suffix.hashCode() * 31;
      String str = this.fullPath;
      // A null fullPath adds 0 to the hash, and equals treats two null paths as equal.
      return iHashCode + (str == null ? 0 : str.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("ResolvedPath(suffix=");
      sb.append(this.suffix);
      // The full path is printed under the label full.
      sb.append(", full=");
      return HashUtils.l(sb, this.fullPath, ')');
   }
}
