/*
 * Immutable record of a text and its creation time in milliseconds. Two items are equal only when
 * both the text and the timestamp match, so the same text taken at another time counts as a
 * distinct item.
 */
package app.pinyin;

import kotlin.jvm.internal.Intrinsics;

public final class CloudClipboardTextItem {

  public final String text;

  public final long createdAtMs;

  public CloudClipboardTextItem(String text, long createdAtMs) {
    this.text = text;
    this.createdAtMs = createdAtMs;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CloudClipboardTextItem)) {
      return false;
    }
    CloudClipboardTextItem cloudClipboardTextItem = (CloudClipboardTextItem) obj;
    return Intrinsics.areEqual(this.text, cloudClipboardTextItem.text) && this.createdAtMs == cloudClipboardTextItem.createdAtMs;
  }

  public final int hashCode() {
    // Weights the text hash by 31 before adding the timestamp hash, and covers the same two fields
    // that equals compares.
    return Long.hashCode(this.createdAtMs) + (this.text.hashCode() * 31);
  }

  public final String toString() {
    return "CloudClipboardTextItem(text=" + this.text + ", createdAtMs=" + this.createdAtMs + ")";
  }
}
