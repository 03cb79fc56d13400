// Stand-in for Guava's CompactHashMap (package-private in the jar), kept in its delegate mode.
package app.encoding;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Its hash arrays are never allocated: every entry lives in the delegate map. */
public class CompactHashMap<K, V> extends AbstractMap<K, V> {
    public Object table;
    public int[] entries;
    public Object[] keyArray;
    public Object[] valueArray;
    public int entryCount;
    public final Map<K, V> delegate = new LinkedHashMap<>();

    /**
     * Never null here, unlike Guava, which returns null until the map switches to a delegate.
     */
    public Map<K, V> delegateOrNull() {
        return delegate;
    }

    public boolean isUnallocated() {
        return table == null;
    }

    public int tableMask() {
        return entries.length - 1;
    }

    public int indexOf(Object key) {
        // Always -1 here, whereas Guava looks the key up in its hash table.
        return -1;
    }

    public void moveLastEntry(int dstIndex, int mask) {
    }

    public void incrementModCount() {
    }

    @Override
    public Set entrySet() {
        return new EntrySet(this);
    }

    @Override
    public V put(K key, V value) {
        return delegate.put(key, value);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public void clear() {
        delegate.clear();
    }
}
