// Stand-in for Guava's ImmutableList internals (its sublist and array accessors are package-private).
package app.encoding;

import com.google.common.base.Preconditions;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractList implements RandomAccess {
    public abstract Object[] internalArray();

    public abstract int startIndex();

    public abstract int endIndex();

    /**
     * This stub always wraps, while Guava returns the empty list for an empty range and this list
     * for a full one.
     */
    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        return new ImmutableSubList(this, fromIndex, toIndex - fromIndex);
    }
}
