// Stand-in for Guava's AbstractMapBasedMultimap.WrappedCollection (package-private in the jar).
package app.encoding;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** Live view of the values of one key; every change keeps the multimap's totalSize and key entry in step. */
public class WrappedCollection extends AbstractCollection {
    public final MapBasedMultimap owner;
    public final Object key;
    public Collection delegate;
    public final WrappedCollection ancestor;

    public WrappedCollection(MapBasedMultimap owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    /** Picks up the collection the map holds now, when this view's one was emptied and replaced. */
    public void refreshIfEmpty() {
        // Unlike Guava, which throws ConcurrentModificationException when the ancestor's
        // collection was swapped, this only refreshes the ancestor.
        if (ancestor != null) {
            ancestor.refreshIfEmpty();
        } else if (delegate.isEmpty()) {
            Collection current = (Collection) owner.map.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    public void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            owner.map.remove(key);
        }
    }

    public void addToMap() {
        if (ancestor != null) {
            ancestor.addToMap();
        } else {
            owner.map.put(key, delegate);
        }
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return delegate.size();
    }

    @Override
    public boolean add(Object value) {
        refreshIfEmpty();
        boolean wasEmpty = delegate.isEmpty();
        boolean changed = delegate.add(value);
        if (changed) {
            owner.totalSize++;
            if (wasEmpty) {
                addToMap();
            }
        }
        return changed;
    }

    @Override
    public boolean remove(Object value) {
        refreshIfEmpty();
        boolean changed = delegate.remove(value);
        if (changed) {
            owner.totalSize--;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public boolean contains(Object value) {
        refreshIfEmpty();
        return delegate.contains(value);
    }

    @Override
    public void clear() {
        int oldSize = size();
        if (oldSize == 0) {
            return;
        }
        delegate.clear();
        owner.totalSize -= oldSize;
        removeIfEmpty();
    }

    @Override
    public Iterator iterator() {
        refreshIfEmpty();
        return new WrappedIterator(this);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        refreshIfEmpty();
        return delegate.equals(object);
    }

    @Override
    public int hashCode() {
        refreshIfEmpty();
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        refreshIfEmpty();
        return delegate.toString();
    }
}
