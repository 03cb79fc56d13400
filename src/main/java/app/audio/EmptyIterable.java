/*
 * Every call to iterator returns the shared EmptyIterator.INSTANCE, not a new object.
 */
package app.audio;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
