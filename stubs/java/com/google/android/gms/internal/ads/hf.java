// Stand-in for a second ads SDK data source that reads a byte prefix before another source.
package com.google.android.gms.internal.ads;

public final class hf extends i4_2 {
    public final i4_2 prefix;
    public final int prefixLength;
    public final i4_2 source;

    public hf(i4_2 prefix, int prefixLength, i4_2 source) {
        this.prefix = prefix;
        this.prefixLength = prefixLength;
        this.source = source;
    }
}
