/*
 * Immutable translation target made of an id, a label and an optional mlKitLanguage. Value
 * equality covers all three fields, and the hash counts a null mlKitLanguage as 0.
 */
package app.pinyin;

public final class TranslateTargetOption {
  public final String id;
  public final String label;
  public final String mlKitLanguage;

  public TranslateTargetOption() {
    // The no-argument form builds the option with id auto, a fixed Chinese label and no
    // mlKitLanguage.
    this("auto", "中英互译", (String) null);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      return !(object instanceof TranslateTargetOption) ? false : (kotlin.jvm.internal.Intrinsics.areEqual(this.id, ((TranslateTargetOption) object).id)) ? ((kotlin.jvm.internal.Intrinsics.areEqual(this.label, ((TranslateTargetOption) object).label)) ? kotlin.jvm.internal.Intrinsics.areEqual(this.mlKitLanguage, ((TranslateTargetOption) object).mlKitLanguage) : false) : false;
    }
  }

  @Override
  public int hashCode() {
    // id.hashCode() is called directly, so hashing requires a non-null id; the label goes through
    // q.a_2.b.
    int result = q.a_2.b(this.id.hashCode() * 31, 31, this.label);
    String mlKitLanguage = this.mlKitLanguage;
    return result + (mlKitLanguage == null ? 0 : mlKitLanguage.hashCode());
  }

  @Override
  public String toString() {
    return "TranslateTargetOption(id=" + this.id + ", label=" + this.label + ", mlKitLanguage=" + this.mlKitLanguage + ")";
  }

  public TranslateTargetOption(final String id, final String label, final String mlKitLanguage) {
    this.id = id;
    this.label = label;
    this.mlKitLanguage = mlKitLanguage;
  }
}
