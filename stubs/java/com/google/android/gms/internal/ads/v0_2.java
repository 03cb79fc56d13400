// Stand-in for Volley's Request (bundled in the ads SDK).
package com.google.android.gms.internal.ads;

import app.audio.RequestQueue;

import java.util.ArrayList;
import java.util.List;

public class v0_2<T> implements Comparable<v0_2<T>> {
    public RequestQueue m;
    public int l;
    public final List<String> markers = new ArrayList<>();

    public void j(String marker) {
        markers.add(marker);
    }

    /** Requests leave the queue in the order they were numbered. */
    @Override
    public int compareTo(v0_2<T> other) {
        // Ignores priority, unlike Volley's Request, which puts higher priority first and compares
        // sequence numbers only between equal priorities.
        return Integer.compare(l, other.l);
    }
}
