// Stand-in for ExoPlayer's ElementaryStreamReader (bundled in the ads SDK).
package com.google.android.gms.internal.ads;

import app.audio.ParsableByteArray;
import app.audio.TrackOutputs;

public interface y_2 {
    void a();

    void f(TrackOutputs outputs, extractor.TrackIdGenerator idGenerator);

    void g(long timeUs, int flags);

    void e(ParsableByteArray data);

    void c();
}
