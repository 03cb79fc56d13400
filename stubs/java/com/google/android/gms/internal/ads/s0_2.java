// Stand-in for Volley's CacheDispatcher (bundled in the ads SDK).
package com.google.android.gms.internal.ads;

import app.audio.RequestCache;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * Has no run(), so a started thread ends at once, unlike Volley's, which keeps taking requests
 * from the cache queue.
 */
public final class s0_2 extends Thread {
    public volatile boolean i;
    public final PriorityBlockingQueue cacheQueue;
    public final PriorityBlockingQueue networkQueue;
    public final RequestCache cache;
    public final ag delivery;

    public s0_2(PriorityBlockingQueue cacheQueue, PriorityBlockingQueue networkQueue, RequestCache cache, ag delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }
}
