// Stand-in for ExoPlayer's TrackOutput (bundled in the ads SDK).
package com.google.android.gms.internal.ads;

import app.audio.ParsableByteArray;
import app.audio.TrackFormat;

public interface lu {
    void d(TrackFormat format);

    void a(ParsableByteArray data, int length, int flags);

    void f(long timeUs, int flags, int size, int offset, Object cryptoData);
}
