/*
 * Base for multimaps that keep one Collection of values per key in a backing map. A running count
 * of values across all keys is kept in totalSize. Subclasses supply the collection type through
 * createCollection and the view type through wrapCollection. The static size helpers let wrapper
 * views such as WrappedList adjust totalSize when they change a key's collection directly, so the
 * count stays in step with the collections.
 */
package app.encoding;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class MapBasedMultimap<K, V> extends AbstractMultimap<K, V> implements Serializable {
   public transient Map<K, Collection<V>> map;
   public transient int totalSize;

   @Override
   public final boolean put(K key, V value) {
      boolean added = true;
      // A key gets a collection only on its first put. That new collection must accept the value,
      // or an AssertionError is thrown.
      Collection collection = this.map.get(key);
      if (collection == null) {
         collection = this.createCollection();
         if (!collection.add(value)) {
            throw new AssertionError("New Collection violated the Collection spec");
         }

         ++this.totalSize;
         this.map.put(key, collection);
         return added;
      } else if (collection.add(value)) {
         ++this.totalSize;
         return added;
      } else {
         added = false;
         return added;
      }
   }

   abstract Collection<V> createCollection();

   @Override
   public Set<K> createKeySet() {
      return this.map.keySet();
   }

   public abstract Collection<V> wrapCollection(K key, Collection<V> collection);

   /**
    * These helpers return the count before the change, because they use post-increment and
    * post-decrement.
    */
   public static int getAndIncrementSize(MapBasedMultimap multimap) {
      return multimap.totalSize++;
   }

   public static int getAndDecrementSize(MapBasedMultimap multimap) {
      return multimap.totalSize--;
   }

   /**
    * Returns the updated count. The delta may be any int, and there is no overflow check.
    */
   public static int addSize(MapBasedMultimap multimap, int delta) {
      return multimap.totalSize += delta;
   }

   public static int subtractSize(MapBasedMultimap multimap, int delta) {
      return multimap.totalSize -= delta;
   }

   /**
    * The map must start empty, otherwise IllegalArgumentException is thrown. This way totalSize's
    * initial 0 matches the map's contents.
    */
   public MapBasedMultimap(Map<K, Collection<V>> map) {
      if (!map.isEmpty()) {
         throw new IllegalArgumentException();
      } else {
         this.map = map;
      }
   }
}
