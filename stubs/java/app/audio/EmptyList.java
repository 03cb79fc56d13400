// Stand-in for the ads SDK shared empty list.
package app.audio;

import java.util.AbstractList;

public final class EmptyList extends AbstractList<Object> implements ReadOnlyCollection<Object> {
    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
