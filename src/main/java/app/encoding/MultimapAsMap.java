/*
 * Map view of a MapBasedMultimap over one backing submap, each key mapping to its collection of
 * values. Size, equality, hashing and text come straight from the submap, while get hands back the
 * multimap's wrapped view of a collection. Removal paths keep the multimap's totalSize in step by
 * subtracting each removed collection's size and then emptying that collection. Entry sets come
 * from EntrySetView.
 */
package app.encoding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import com.google.common.base.Preconditions;

/** {@code AsMap} view of a {@code Multimap} */
public final class MultimapAsMap extends ViewCachingAbstractMap {
    public final MapBasedMultimap multimap;
    public final transient Map map;

    public MultimapAsMap(MapBasedMultimap multimap, Map submap) {
      super();
      this.multimap = multimap;
      this.map = submap;
    }

    @Override
    public boolean containsKey(Object key) {
      Objects.requireNonNull(map);
      boolean contains = false;
      try {
        contains = map.containsKey(key);
      } catch (ClassCastException | NullPointerException e) {
        // A key the map cannot handle counts as absent.
      }
      return contains;
    }

    @Override
    public Object get(Object key) {
      Objects.requireNonNull(map);
      Object value = null;
      try {
        value = map.get(key);
      } catch (ClassCastException | NullPointerException e) {
        // A key the map cannot handle counts as absent.
      }
      Collection collection = (Collection) value;
      // A missing key and a null stored collection both give null; otherwise the caller gets the
      // multimap's wrapped view rather than the raw collection.
      if (collection == null) {
        return null;
      } else {
        return multimap.wrapCollection(key, collection);
      }
    }

    @Override
    public Set createEntrySet() {
      return new EntrySetView(this);
    }

    @Override
    public Set keySet() {
      return multimap.createKeySet();
    }

    @Override
    public int size() {
      return map.size();
    }

    @Override
    public boolean equals(Object object) {
      return this == object || map.equals(object);
    }

    @Override
    public int hashCode() {
      return map.hashCode();
    }

    @Override
    public String toString() {
      return map.toString();
    }

    @Override
    public void clear() {
      Map backingMap = multimap.map;
      // When this view covers the multimap's whole map, every collection is emptied and the total
      // set to zero in one go, with no per-key subtraction.
      if (map == backingMap) {
        for (Collection collection : (Collection<Collection>) backingMap.values()) {
          collection.clear();
        }
        multimap.map.clear();
        multimap.totalSize = 0;
        return;
      }
      Iterator entryIterator = map.entrySet().iterator();

      // Same steps as the entry iterator's next() and remove().
      while (entryIterator.hasNext()) {
        Map.Entry entry = (Map.Entry) entryIterator.next();
        Collection collection = (Collection) entry.getValue();
        multimap.wrapCollection(entry.getKey(), (Collection) entry.getValue());
        Preconditions.checkState(collection != null, "no calls to next() since the last call to remove()");
        entryIterator.remove();
        // Size must be subtracted before the clear below, which would make the collection report
        // zero.
        MapBasedMultimap.subtractSize(multimap, collection.size());
        collection.clear();
      }
    }

    @Override
    public Object remove(Object key) {
      Collection collection = (Collection) map.remove(key);
      if (collection == null) {
        return null;
      }

      // The removed values are copied into a fresh collection from the multimap before the
      // original is emptied; the cast needs createCollection to return an ArrayList. Example: a
      // key holding 3 of 10 values returns those 3 and leaves totalSize at 7.
      Collection output = multimap.createCollection();
      ((ArrayList) output).addAll(collection);
      MapBasedMultimap.subtractSize(multimap, collection.size());
      collection.clear();

      return output;
    }
  }
