/*
 * List-valued multimap built on a map from key to value collection. get returns the stored
 * collection or a new empty one from createCollection, and wraps it through wrapCollection, which
 * picks the random-access wrapper for RandomAccess lists.
 */
package app.encoding;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public class AbstractListMultimap<K, V> extends MapBasedMultimap<K, V> implements ListMultimap {
    @Override
    public final Collection<V> wrapCollection(K key, Collection<V> collection) {
        List list = (List) collection;
        if (list instanceof RandomAccess) {
            return new WrappedRandomAccessList(this, key, list, null);
        }
        return new WrappedList(this, key, list, null);
    }

    public AbstractListMultimap(Map<K, Collection<V>> map) {
        super(map);
    }

    @Override
    public final List<V> get(K key) {
        Collection<V> collection = this.map.get(key);
        if (collection == null) {
            collection = createCollection();
        }
        return (List<V>) wrapCollection(key, collection);
    }

    // supplied by subclasses
    protected Collection<V> createCollection() {
        // A subclass that does not override this fails on the first get of a key that is not in
        // the map.
        throw new AbstractMethodError();
    }
}
