// Stand-in for an ads SDK copy of ExoPlayer's ByteArrayDataSource.
package com.google.android.gms.internal.ads;

public final class st extends fg {
    public final byte[] data;

    public st(byte[] data) {
        this.data = data;
    }
}
