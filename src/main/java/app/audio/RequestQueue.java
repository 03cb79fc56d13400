/*
 * Holds one of two unrelated layouts in the same fields. The cache, network and int constructor
 * builds a request queue. add records each request, gives it a sequence number, notifies listeners
 * and puts it on the cache queue. start replaces one cache dispatcher thread and four network
 * dispatcher threads. The component constructor instead fills the fields with dependency
 * providers, wrapped in CachedProvider, and add and start depend on the first layout.
 */
package app.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

// The fields hold the request queue state or, when built from a component, the dependency providers.
public final class RequestQueue {
    public final Object counter;
    public final Object activeRequests;
    public final Object cacheQueue;
    public final Object networkQueue;
    public final Object finishedListeners;
    public final Object requestListeners;
    public final Object cache;
    public final Object network;
    public final Object dispatchers;
    public Object cacheDispatcher;
    public final Object delivery;

    public <T> com.google.android.gms.internal.ads.v0_2<T> add(com.google.android.gms.internal.ads.v0_2<T> request) {
        request.m = this;
        // The request joins the active set before it gets its number and is queued, so it is
        // already recorded when a dispatcher can take it.
        synchronized ((Set) this.activeRequests) {
            ((Set) this.activeRequests).add(request);
        }
        // Numbers start at 1 for the first request added to this queue and increase by one for
        // each request after it.
        request.l = ((AtomicInteger) this.counter).incrementAndGet();
        request.j("add-to-queue");
        notifyListeners(request, 0);
        ((PriorityBlockingQueue) this.cacheQueue).add(request);
        return request;
    }

    public void notifyListeners(com.google.android.gms.internal.ads.v0_2<?> request, int event) {
        // Listeners are called while the list's monitor is held, so code that locks the same list
        // cannot change it during the loop.
        synchronized ((List) this.requestListeners) {
            for (RequestEventListener listener : (List<RequestEventListener>) this.requestListeners) {
                listener.onRequestEvent();
            }
        }
    }

    public void start() {
        // Running dispatchers are flagged and interrupted before new ones are made, so repeated
        // calls to start do not stack threads in the fields.
        com.google.android.gms.internal.ads.s0_2 current = (com.google.android.gms.internal.ads.s0_2) this.cacheDispatcher;
        if (current != null) {
            current.i = true;
            current.interrupt();
        }
        com.google.android.gms.internal.ads.u0_2[] existing = (com.google.android.gms.internal.ads.u0_2[]) this.dispatchers;
        // The bound of 4 matches the size of the dispatchers array built in the constructor.
        for (int i = 0; i < 4; i++) {
            com.google.android.gms.internal.ads.u0_2 dispatcher = existing[i];
            if (dispatcher != null) {
                dispatcher.i = true;
                dispatcher.interrupt();
            }
        }
        // The cache dispatcher gets both queues, the cache and the delivery object, and is kept in
        // cacheDispatcher so the next start can interrupt it.
        Thread thread = new com.google.android.gms.internal.ads.s0_2((PriorityBlockingQueue) this.cacheQueue,
                (PriorityBlockingQueue) this.networkQueue, (RequestCache) this.cache,
                (com.google.android.gms.internal.ads.ag) this.delivery);
        this.cacheDispatcher = thread;
        thread.start();
        for (int i = 0; i < 4; i++) {
            com.google.android.gms.internal.ads.u0_2 dispatcher = new com.google.android.gms.internal.ads.u0_2((PriorityBlockingQueue) this.networkQueue,
                    (com.google.android.gms.internal.ads.t0_2) this.network, (RequestCache) this.cache,
                    (com.google.android.gms.internal.ads.ag) this.delivery);
            ((com.google.android.gms.internal.ads.u0_2[]) this.dispatchers)[i] = dispatcher;
            dispatcher.start();
        }
    }

    public RequestQueue(RequestCache cache, com.google.android.gms.internal.ads.t0_2 network, int i) {
        // The delivery object is built around a Handler on the main looper.
        com.google.android.gms.internal.ads.ag delivery = new com.google.android.gms.internal.ads.ag(new Handler(Looper.getMainLooper()));
        this.counter = new AtomicInteger();
        this.activeRequests = new HashSet<>();
        this.cacheQueue = new PriorityBlockingQueue<>();
        this.networkQueue = new PriorityBlockingQueue<>();
        this.finishedListeners = new ArrayList<>();
        this.requestListeners = new ArrayList<>();
        this.cache = cache;
        this.network = network;
        this.dispatchers = new com.google.android.gms.internal.ads.u0_2[4];
        this.delivery = delivery;
    }

    public RequestQueue(AdsComponent component, Context context, String s) {
        // In this layout, activeRequests points back to this object and counter holds the
        // component.
        this.activeRequests = this;
        this.counter = component;
        // A null context or string fails at once with a NullPointerException whose message is
        // "instance cannot be null".
        Objects.requireNonNull(context, "instance cannot be null");
        this.cacheQueue = new FixedProvider<>(context);
        Objects.requireNonNull(s, "instance cannot be null");
        this.networkQueue = new FixedProvider<>(s);
        DependencyProvider<SdkSettings> settings = component.settingsProvider;
        DependencyProvider<SdkFlags> flags = component.flagsProvider;
        this.cache = new SignalFactory((DependencyProvider) this.cacheQueue, settings, flags);
        SettingsProviderFactory settingsFactory = new SettingsProviderFactory(settings, 0);
        Object unset = CachedProvider.UNINITIALIZED;
        // Each provider is wrapped in CachedProvider unless it already is one, so it is never
        // wrapped twice.
        this.network = (Object) settingsFactory instanceof CachedProvider ? settingsFactory : new CachedProvider<>(settingsFactory);
        DependencyProvider<Executor> executors = component.executorProvider;
        DependencyProvider<TaskRunner> taskRunners = component.taskRunnerProvider;
        DefaultProvider defaultProvider = DefaultProviders.INSTANCE;
        // Fields are filled in dependency order: this factory reads cacheQueue, cache and network,
        // and the next one reads dispatchers. Assigning any of them later would pass null to a
        // factory.
        IndexedFactory signalTask = new IndexedFactory((DependencyProvider) this.cacheQueue, executors, taskRunners,
                (DependencyProvider) this.cache, (DependencyProvider) this.network, defaultProvider, 6);
        this.dispatchers = (Object) signalTask instanceof CachedProvider ? signalTask : new CachedProvider<>(signalTask);
        DependencyProvider<TimeSource> time = component.timeProvider;
        DependencyProvider signalResult = new IndexedFactory(component.taskRunnerProvider, (DependencyProvider) this.cacheQueue,
                (DependencyProvider) this.networkQueue, (DependencyProvider) this.dispatchers, (DependencyProvider) this.network, time, 7);
        this.cacheDispatcher = !(signalResult instanceof CachedProvider) ? new CachedProvider<>(signalResult) : signalResult;
        this.finishedListeners = new SignalCollectorFactory((DependencyProvider) this.cacheQueue, component.settingsProvider,
                component.flagsProvider);
        IndexedFactory collectorTask = new IndexedFactory((DependencyProvider) this.cacheQueue, component.executorProvider,
                component.taskRunnerProvider, (DependencyProvider) this.finishedListeners, (DependencyProvider) this.network,
                defaultProvider, 8);
        this.requestListeners = (Object) collectorTask instanceof CachedProvider ? collectorTask : new CachedProvider<>(collectorTask);
        // The final provider reads requestListeners, so the collector chain must be complete
        // before delivery is set.
        DependencyProvider collectorResult = new SelectorFactory(component.taskRunnerProvider, (DependencyProvider) this.cacheQueue,
                (DependencyProvider) this.networkQueue, (DependencyProvider) this.requestListeners, (DependencyProvider) this.network, 13);
        this.delivery = !(collectorResult instanceof CachedProvider) ? new CachedProvider<>(collectorResult) : collectorResult;
    }
}
