// Stand-in for an ads SDK copy of ExoPlayer's PmtReader.
package com.google.android.gms.internal.ads;

public final class f0_2 {
    public final g0_2 extractor;
    public final int id;

    public f0_2(g0_2 extractor, int id) {
        this.extractor = extractor;
        this.id = id;
    }
}
