package app.encoding;

import app.audio.AbstractMapView;

public final class ArrayAccessorView extends AbstractMapView {
    public final int kind;

    public final CompactHashMap source;

    public ArrayAccessorView(CompactHashMap hexCode, final int kind) {
        super(hexCode);
        this.kind = kind;
        this.source = hexCode;
    }

    @Override
    public final Object get(final int index) {
        switch (this.kind) {
            case 0:
                return source.keys[index];
            default:
                return source.values[index];
        }
    }

}
