/*
 * Yields, for each index the base iterator visits, a MapEntry tied to the map and that index.
 */
package app.encoding;

import iteration.IndexIterator;

public final class IndexedKeyIterator extends IndexIterator {
    public final CompactHashMap map;

    public IndexedKeyIterator(CompactHashMap map) {
      super(map);
      this.map = map;
    }

    @Override
    public final Object elementAt(int index) {
      return new MapEntry(map, index);
    }
  }
