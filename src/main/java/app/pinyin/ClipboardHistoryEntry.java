/*
 * Immutable value pairing a text with an expiresAtMs timestamp. Two entries are equal only when
 * both the text and the timestamp match, and hashCode mixes the same two fields, so equal entries
 * hash alike.
 */
package app.pinyin;

public final class ClipboardHistoryEntry {
  public final String text;
  public final long expiresAtMs;

  public ClipboardHistoryEntry(final String text, final long expiresAtMs) {
    this.text = text;
    this.expiresAtMs = expiresAtMs;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof ClipboardHistoryEntry)) {
      return false;
    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, ((ClipboardHistoryEntry) object).text)) {
      return false;
    } else if (this.expiresAtMs != ((ClipboardHistoryEntry) object).expiresAtMs) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // text.hashCode() is called directly, so hashing requires a non-null text.
    int result = this.text.hashCode() * 31;
    return Long.hashCode(this.expiresAtMs) + result;
  }

  @Override
  public String toString() {
    return "ClipboardHistoryEntry(text=" + this.text + ", expiresAtMs=" + this.expiresAtMs + ")";
  }
}
