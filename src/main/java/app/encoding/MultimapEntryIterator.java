/*
 * Iterates the submap of a MultimapAsMap, yielding each key paired with the multimap's wrapped
 * collection while remembering the raw collection. remove uses that remembered collection to drop
 * the entry, subtract its size from the multimap total and empty it.
 */
package app.encoding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import com.google.common.base.Preconditions;

/** Iterator across all key-value pairs. */
public final class MultimapEntryIterator implements Iterator {
    public final Iterator<Map.Entry> entryIterator;
    public Collection currentCollection;
    public final MultimapAsMap owner;

    public MultimapEntryIterator(MultimapAsMap multimapAsMap) {
      this.owner = multimapAsMap;
      entryIterator = multimapAsMap.map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
      return entryIterator.hasNext();
    }

    @Override
    public Object next() {
      Map.Entry entry = entryIterator.next();
      currentCollection = (Collection) entry.getValue();
      Object key = entry.getKey();
      return new ImmutableEntry<>(key, owner.multimap.wrapCollection(key, (Collection) entry.getValue()));
    }

    @Override
    public void remove() {
      // currentCollection is null before the first next and after each remove, so a repeated
      // remove fails with IllegalStateException.
      Preconditions.checkState(currentCollection != null, "no calls to next() since the last call to remove()");
      entryIterator.remove();
      MapBasedMultimap.subtractSize(owner.multimap, currentCollection.size());
      currentCollection.clear();
      currentCollection = null;
    }
  }
