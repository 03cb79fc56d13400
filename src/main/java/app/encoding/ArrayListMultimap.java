/*
 * List multimap backed by a CompactHashMap, keeping each key's values in an ArrayList with an
 * initial capacity of three.
 */
package app.encoding;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayListMultimap<K, V> extends AbstractListMultimap<K, V> {
    public ArrayListMultimap() {
        super(new CompactHashMap<>());
    }

    @Override
    public final Collection<V> createCollection() {
        return new ArrayList<>(3);
    }
}
