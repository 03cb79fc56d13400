/*
 * View of a contiguous range of a parent ImmutableList, defined by an offset into the parent and a
 * length. Reads convert an index local to the view by adding the offset, then delegate to the
 * parent. The view also reports the parent's backing array as its own internal array.
 */
package app.encoding;

import com.google.common.base.Preconditions;

public final class ImmutableSubList extends ImmutableList {
   public final transient int offset;
   public final transient int length;
   public final ImmutableList parent;

   @Override
   public final Object get(int index) {
      // Bounds are checked against this view's length, not the parent's size. For example, with
      // offset 2 and length 3, get(1) reads parent index 3, while get(3) throws
      // IndexOutOfBoundsException.
      Preconditions.checkElementIndex(index, this.length, "index");
      return this.parent.get(index + offset);
   }

   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
      // The range is asked of the parent directly instead of wrapping this view. For example, with
      // offset 2, subList(1, 2) requests parent range 3 to 4.
      return parent.subList(fromIndex + offset, toIndex + offset);
   }

   @Override
   public final int endIndex() {
      // Both bounds are positions in the shared array: the parent's start plus offset gives the
      // start, and adding length gives the end.
      return this.parent.startIndex() + offset + length;
   }

   @Override
   public final int startIndex() {
      return this.parent.startIndex() + offset;
   }

   @Override
   public final Object[] internalArray() {
      return parent.internalArray();
   }

   @Override
   public final int size() {
      return this.length;
   }

   public ImmutableSubList(ImmutableList parent, int offset, int length) {
      super();
      this.parent = parent;
      this.offset = offset;
      this.length = length;
   }
}
