/*
 * A view of length elements starting offset positions into another ImmutableList, sharing its
 * array rather than copying it. get and subList check indexes against length, then shift them by
 * offset into backing. backingOffset and fullSize add the backing's own offset, so nested views
 * resolve to absolute positions in the shared array.
 */
package app.engine;

public final class SubListView extends ImmutableList {
   public final ImmutableList backing;
   public final transient int length;
   public final transient int offset;

   public SubListView(ImmutableList backing, int offset, int length) {
      this.backing = backing;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final int fullSize() {
      return this.backing.backingOffset() + this.offset + this.length;
   }

   @Override
   public final int backingOffset() {
      return this.backing.backingOffset() + this.offset;
   }

   @Override
   public final Object[] internalArray() {
      return this.backing.internalArray();
   }

   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
      ImmutableList source = this.backing;
      int start = this.offset;
      // A sublist of a view is taken directly from backing. With offset 2, the range 1 to 3
      // becomes backing range 3 to 5.
      return source.subList(fromIndex + start, toIndex + start);
   }

   @Override
   public final Object get(int position) {
      IndexChecks.checkElementIndex(position, this.length);
      ImmutableList source = this.backing;
      int start = this.offset;
      return source.get(position + start);
   }

   @Override
   public final int size() {
      return this.length;
   }
}
