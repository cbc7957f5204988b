/*
 * Walks an ImmutableList by position as a read-only ListIterator. The single cursor, index, moves
 * forward in next and back in previous, and every read goes through elementAt to list.get. The
 * list size is captured once in the constructor, so hasNext compares against that snapshot. add
 * and set always throw UnsupportedOperationException.
 */
package app.engine;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends TypedIterator implements ListIterator {
   public final int size;
   public final ImmutableList list;
   public int index;

   public IndexedListIterator(ImmutableList list, int position) {
      super(0);
      int listSize = list.size();
      // Positions 0 through size inclusive are accepted, because a cursor may sit after the last
      // element. For a 3-element list, 3 is valid, while -1 and 4 throw.
      if (position >= 0 && position <= listSize) {
         this.size = listSize;
         this.index = position;
         this.list = list;
      } else {
         throw new IndexOutOfBoundsException(IndexChecks.positionIndexMessage(position, listSize, "index"));
      }
   }

   public final Object elementAt(int position) {
      return this.list.get(position);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      if (this.index < this.size) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean hasPrevious() {
      boolean result;
      if (this.index > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         // Post-increment reads the old cursor, so from index 0 this returns element 0 and leaves
         // index at 1.
         int position = this.index++;
         return this.elementAt(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         // Pre-decrement moves the cursor first, so calling previous right after next returns the
         // same element again.
         int position = --this.index;
         return this.elementAt(position);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      return this.index - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
