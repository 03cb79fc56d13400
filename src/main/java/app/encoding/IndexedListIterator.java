/*
 * Read-only, bidirectional iterator over an ImmutableList. Its cursor sits between elements and
 * moves one index at a time. The list size is read once, in the constructor, and that stored value
 * bounds hasNext. The next method reads at the cursor and then advances; previous steps back and
 * then reads.
 */
package app.encoding;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends UnmodifiableListIterator {
   public final int size;
   public int cursor;
   public final ImmutableList list;

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final boolean hasPrevious() {
      return this.cursor > 0;
   }

   public IndexedListIterator(ImmutableList immutableList, int index) {
      super();
      int size = immutableList.size();
      // The start index may equal the size, which positions the cursor after the last element. It
      // may not be negative or larger than the size; otherwise IndexOutOfBoundsException is
      // thrown.
      Preconditions.checkPositionIndex(index, size, "index");
      this.size = size;
      this.cursor = index;
      this.list = immutableList;
   }

   @Override
   public final Object next() {
      if (!hasNext()) {
         throw new NoSuchElementException();
      } else {
         // Uses post-increment. For example, with the cursor at 0, next returns element 0 and
         // leaves the cursor at 1.
         int index = this.cursor++;
         return this.list.get(index);
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (!hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         // Uses pre-decrement. From cursor 1, previous moves to 0 and returns element 0, so
         // calling next then previous returns the same element twice.
         int index = --this.cursor;
         return this.list.get(index);
      }
   }

   @Override
   public final int previousIndex() {
      // Returns -1 when the cursor is at 0.
      return this.cursor - 1;
   }
}
