/*
 * List view over the value list stored for one key of a MapBasedMultimap. Most operations first
 * call refreshIfEmpty and then delegate to the underlying list. Operations that change the element
 * count also update the multimap's totalSize through its static helpers. addToMap runs when the
 * list goes from empty to non-empty, and removeIfEmpty runs after a removal. Sub-lists and list
 * iterators are wrapped in the same way, so changes made through them are counted too.
 */
package app.encoding;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedList extends WrappedCollection implements List {
   /**
    * This is the same multimap passed to the superclass, kept here so the static size helpers can
    * be called on it.
    */
   public final MapBasedMultimap multimap;

   @Override
   public final void add(int index, Object element) {
      this.refreshIfEmpty();
      // Emptiness must be captured before inserting, because afterwards the list is never empty.
      // For example, inserting into an empty list triggers addToMap exactly once.
      boolean wasEmpty = this.delegate.isEmpty();

      ((List)this.delegate).add(index, element);
      // A single insert always adds exactly one to the multimap's total.
      MapBasedMultimap.getAndIncrementSize(multimap);
      if (wasEmpty) {
         this.addToMap();
      }
   }

   @Override
   public final boolean addAll(int index, Collection collection) {
      // An empty argument returns false immediately, without touching the count or the map.
      if (collection.isEmpty()) {
         return false;
      } else {
         int oldSize = this.size();
         boolean changed = ((List)this.delegate).addAll(index, collection);
         if (changed) {
            int newSize = this.delegate.size();
            // The total grows by the actual change in size. For example, 2 elements before and 5
            // after adds 3.
            MapBasedMultimap.addSize(multimap, newSize - oldSize);
            // An oldSize of 0 means the list was empty before this call, so it is now registered
            // through addToMap.
            if (oldSize == 0) {
               this.addToMap();
               changed = true;
            } else {
               changed = true;
            }
         }

         return changed;
      }
   }

   @Override
   public final Object get(int index) {
      this.refreshIfEmpty();
      return ((List)this.delegate).get(index);
   }

   @Override
   public final int indexOf(Object element) {
      this.refreshIfEmpty();
      return ((List)this.delegate).indexOf(element);
   }

   @Override
   public final int lastIndexOf(Object element) {
      this.refreshIfEmpty();
      return ((List)this.delegate).lastIndexOf(element);
   }

   @Override
   public final ListIterator listIterator() {
      this.refreshIfEmpty();
      return new WrappedListIterator(this);
   }

   @Override
   public final Object remove(int index) {
      this.refreshIfEmpty();
      Object removed = ((List)this.delegate).remove(index);
      // A successful removal drops exactly one element, so the total falls by one. removeIfEmpty
      // runs after the count is updated.
      MapBasedMultimap.getAndDecrementSize(multimap);
      this.removeIfEmpty();
      return removed;
   }

   @Override
   public final Object set(int index, Object element) {
      this.refreshIfEmpty();
      // Replacing an element leaves the count unchanged, so the multimap's total is not updated.
      return ((List)this.delegate).set(index, element);
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      this.refreshIfEmpty();
      List list = ((List)this.delegate).subList(fromIndex, toIndex);
      WrappedCollection ancestor = this.ancestor;
      // A sub-list refers to the outermost wrapper as its ancestor, or to this list when it has no
      // ancestor. So a sub-list of a sub-list still points at the top-level list.
      WrappedCollection parent = ancestor == null ? this : ancestor;
      // The wrapper keeps RandomAccess when the delegate's sub-list supports it, and otherwise
      // uses a plain WrappedList. Both wrappers share this list's multimap and key.
      return list instanceof RandomAccess ? new WrappedRandomAccessList(multimap, key, list, parent) : new WrappedList(multimap, key, list, parent);
   }

   @Override
   public final ListIterator listIterator(int index) {
      this.refreshIfEmpty();
      return new WrappedListIterator(this, index);
   }

   public WrappedList(MapBasedMultimap multimap, Object key, List list, WrappedCollection ancestor) {
      super(multimap, key, list, ancestor);
      this.multimap = multimap;
   }
}
