// Stand-in for an ads SDK data source that reads a byte prefix before another source.
package com.google.android.gms.internal.ads;

public final class lf extends fg {
    public final fg prefix;
    public final int prefixLength;
    public final fg source;

    public lf(fg prefix, int prefixLength, fg source) {
        this.prefix = prefix;
        this.prefixLength = prefixLength;
        this.source = source;
    }
}
