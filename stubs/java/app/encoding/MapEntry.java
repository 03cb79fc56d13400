// Stand-in for Guava's CompactHashMap.MapEntry (package-private in the jar).
package app.encoding;

/**
 * Reads a fixed slot; Guava's entry re-finds its key after changes and supports setValue.
 */
public final class MapEntry extends AbstractMapEntry<Object, Object> {
    public final CompactHashMap map;
    public final int index;

    public MapEntry(CompactHashMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return map.keyArray[index];
    }

    @Override
    public Object getValue() {
        return map.valueArray[index];
    }
}
