/*
 * Live entry-set view of a CompactHashMap. Every operation first asks the map for its delegate
 * map. When one exists, the call is forwarded to that map's entry set; otherwise it works directly
 * on the map's hash table and parallel key and value arrays. Iteration yields MapEntry objects
 * through IndexedKeyIterator, while size and clear go straight to the map.
 */
package app.encoding;

import hashing.HashTables;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends AbstractSet<Map.Entry> {
    public final CompactHashMap map;

    public EntrySet(CompactHashMap map) {
      super();
      this.map = map;
    }

    @Override
    public void clear() {
      map.clear();
    }

    @Override
    public boolean contains(Object o) {
      Map delegate = map.delegateOrNull();
      if (delegate != null) {
        return delegate.entrySet().contains(o);
      }
      if (o instanceof Map.Entry) {
        Map.Entry entry = (Map.Entry) o;
        int index = map.indexOf(entry.getKey());
        // An entry matches only if its key is found and the stored value equals its value by
        // Objects.equals, so null values compare without error, and a present key with a different
        // value gives false.
        if (index != -1 && java.util.Objects.equals(map.valueArray[index], entry.getValue())) {
          return true;
        }
      }
      return false;
    }

    @Override
    public Iterator<Map.Entry> iterator() {
      Map delegate = map.delegateOrNull();
      return delegate != null ? delegate.entrySet().iterator() : (Iterator<Map.Entry>) (Iterator) new IndexedKeyIterator(map);
    }

    @Override
    public boolean remove(Object o) {
      Map delegate = map.delegateOrNull();
      if (delegate != null) {
        return delegate.entrySet().remove(o);
      }
      if (o instanceof Map.Entry) {
        Map.Entry entry = (Map.Entry) o;
        // An unallocated map has no table yet, so nothing can match; returning here avoids reading
        // the mask and arrays.
        if (map.isUnallocated()) {
          return false;
        }
        int mask = map.tableMask();
        Object key = entry.getKey();
        Object value = entry.getValue();
        // removeEntry gives the slot whose key and value both match, or -1; a found index is then
        // passed to moveLastEntry before the count drops.
        int index = HashTables.removeEntry(key, value, mask, map.table, map.entries, map.keyArray, map.valueArray);
        if (index == -1) {
          return false;
        }
        map.moveLastEntry(index, mask);
        map.entryCount--;
        map.incrementModCount();
        return true;
      }
      return false;
    }

    @Override
    public int size() {
      return map.size();
    }
 }
