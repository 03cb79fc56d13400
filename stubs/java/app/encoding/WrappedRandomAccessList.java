// Stand-in for Guava's AbstractMapBasedMultimap.RandomAccessWrappedList (package-private in the jar).
package app.encoding;

import java.util.List;
import java.util.RandomAccess;

public class WrappedRandomAccessList extends WrappedList implements RandomAccess {
    public WrappedRandomAccessList(MapBasedMultimap multimap, Object key, List list, WrappedCollection ancestor) {
        super(multimap, key, list, ancestor);
    }
}
