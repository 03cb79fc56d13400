// Stand-in for Volley's NetworkDispatcher (bundled in the ads SDK).
package com.google.android.gms.internal.ads;

import app.audio.RequestCache;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Has no run(), so a started thread ends at once, unlike Volley's, which keeps taking requests
 * from its queue.
 */
public final class u0_2 extends Thread {
    public volatile boolean i;
    public final PriorityBlockingQueue queue;
    public final t0_2 network;
    public final RequestCache cache;
    public final ag delivery;

    public u0_2(PriorityBlockingQueue queue, t0_2 network, RequestCache cache, ag delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }
}
