/*
 * Entry-set view of a MultimapAsMap. contains asks the underlying map's entry set, iteration runs
 * through MultimapEntryIterator, and remove drops the entry's whole key from the multimap's
 * backing map while keeping totalSize in step.
 */
package app.encoding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends EntryCollection {
    public final MultimapAsMap map;

    public EntrySetView(MultimapAsMap multimapAsMap) {
        this.map = multimapAsMap;
    }

    @Override
    public final boolean contains(Object obj) {
        Collection collection = this.map.map.entrySet();
        Objects.requireNonNull(collection);
        boolean contains = false;
        try {
            // A foreign or null object that makes the lookup throw ClassCastException or
            // NullPointerException counts as not contained.
            contains = collection.contains(obj);
        } catch (ClassCastException | NullPointerException e) {
            // not an entry of this map
        }
        return contains;
    }

    @Override
    public final Iterator<Map.Entry> iterator() {
        return new MultimapEntryIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        // Checking contains first means only a matching Map.Entry reaches the cast below, so other
        // objects return false instead of throwing.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        MapBasedMultimap multimap = this.map.multimap;
        Object key = entry.getKey();
        Map backingMap = multimap.map;
        Objects.requireNonNull(backingMap);
        Object removed = null;
        try {
            removed = backingMap.remove(key);
        } catch (ClassCastException | NullPointerException e) {
            // not a key of this map
        }
        Collection values = (Collection) removed;
        if (values != null) {
            int size = values.size();
            values.clear();
            // The removed values are cleared and their count subtracted from totalSize; for
            // example, removing a key with 3 values from a total of 10 leaves 7.
            multimap.totalSize -= size;
        }
        return true;
    }
}
