/*
 * Exposes a CompactHashMap's keyArray or valueArray by slot index through the elementAt method
 * that IndexIterator requires, with the array chosen once by kind at construction.
 */
package app.encoding;

import iteration.IndexIterator;

public final class ArrayAccessorView extends IndexIterator {
    public final int kind;

    public final CompactHashMap source;

    public ArrayAccessorView(CompactHashMap source, final int kind) {
        super(source);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object elementAt(final int index) {
        // Kind 0 selects keys; every other kind, not only 1, selects values.
        switch (this.kind) {
            case 0:
                return source.keyArray[index];
            default:
                return source.valueArray[index];
        }
    }

}
