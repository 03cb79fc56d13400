// Stand-in for a second ads SDK copy of ExoPlayer's ByteArrayDataSource.
package com.google.android.gms.internal.ads;

public final class h4_2 extends i4_2 {
    public final byte[] data;

    public h4_2(byte[] data) {
        this.data = data;
    }
}
