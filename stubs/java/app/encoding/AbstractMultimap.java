// Stand-in for Guava's AbstractMultimap (package-private in the jar).
package app.encoding;

import java.util.Collection;
import java.util.Set;

public abstract class AbstractMultimap<K, V> {
    /**
     * Abstract here, whereas Guava's AbstractMultimap implements put by adding through get(key).
     */
    public abstract boolean put(K key, V value);

    public abstract Collection<V> get(K key);

    public abstract Set<K> createKeySet();
}
