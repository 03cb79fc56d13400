/*
 * ListIterator over a WrappedList that delegates to the underlying list's iterator. It calls
 * validateIterator before each operation declared here. Additions made through the iterator are
 * counted into the owning multimap's total, and they register the list with addToMap when it was
 * empty. set changes an element in place and leaves the count untouched.
 */
package app.encoding;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator {
   public final WrappedList owner;

   @Override
   public final void add(Object element) {
      // Emptiness is read before validating and inserting, because the insert always leaves the
      // list non-empty.
      boolean wasEmpty = this.owner.isEmpty();
      this.validateIterator();
      ListIterator iterator = (ListIterator)this.delegateIterator;
      iterator.add(element);
      // Each add through the iterator contributes exactly one to the multimap's total.
      MapBasedMultimap.getAndIncrementSize(owner.multimap);
      if (wasEmpty) {
         this.owner.addToMap();
      }

   }

   @Override
   public final boolean hasPrevious() {
      this.validateIterator();
      return ((ListIterator)this.delegateIterator).hasPrevious();
   }

   @Override
   public final int nextIndex() {
      this.validateIterator();
      return ((ListIterator)this.delegateIterator).nextIndex();
   }

   @Override
   public final Object previous() {
      this.validateIterator();
      return ((ListIterator)this.delegateIterator).previous();
   }

   @Override
   public final int previousIndex() {
      this.validateIterator();
      return ((ListIterator)this.delegateIterator).previousIndex();
   }

   @Override
   public final void set(Object element) {
      this.validateIterator();
      ListIterator iterator = (ListIterator)this.delegateIterator;
      // No size update is needed here, because replacing an element does not change the count.
      iterator.set(element);
   }

   /**
    * This constructor relies on the superclass to provide the delegate iterator. The other
    * constructor starts the underlying list iterator at the given index instead.
    */
   public WrappedListIterator(WrappedList wrappedList) {
      super(wrappedList);
      owner = wrappedList;
   }

   public WrappedListIterator(WrappedList wrappedList, int index) {
      // The index is passed to the delegate list's own listIterator, which applies its bounds
      // rules to it.
      super(wrappedList, ((List)wrappedList.delegate).listIterator(index));
      owner = wrappedList;
   }
}
