// Stand-in for Guava's CompactHashMap.Itr (package-private in the jar).
package iteration;

import app.encoding.CompactHashMap;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexIterator implements Iterator {
    public final CompactHashMap owner;
    public int index;

    public IndexIterator(CompactHashMap owner) {
        this.owner = owner;
    }

    public abstract Object elementAt(int index);

    @Override
    public boolean hasNext() {
        return index < owner.entryCount;
    }

    @Override
    public Object next() {
        // Makes no concurrent-modification check and offers no remove(), unlike Guava's
        // CompactHashMap iterator.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return elementAt(index++);
    }
}
