/*
 * Immutable page of candidates paired with a nextOffset integer, compared by value. Equal lists
 * and equal offsets make equal pages, and hashCode is the list's hash times 31 plus the offset's
 * hash.
 */
package app.pinyin;

import java.util.ArrayList;

public final class ExactPage {
  public final ArrayList candidates;
  public final int nextOffset;

  public ExactPage(final ArrayList candidates, final int nextOffset) {
    this.candidates = candidates;
    this.nextOffset = nextOffset;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      if (object instanceof ExactPage) {
        ExactPage other = (ExactPage) object;
        // List equality is element by element in order, so the same candidates in a different
        // order make the pages unequal.
        if (!this.candidates.equals(other.candidates) || this.nextOffset != other.nextOffset) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return this.candidates.hashCode() * 31 + Integer.hashCode(this.nextOffset);
  }

  @Override
  public String toString() {
    return "ExactPage(candidates=" + this.candidates + ", nextOffset=" + this.nextOffset + ")";
  }
}
