// Stand-in for an ads SDK future listener.
package app.audio;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;

public final class CallbackRunnable implements Runnable {
    public final com.google.android.gms.internal.ads.bf future;
    public final Object callback;

    public CallbackRunnable(com.google.android.gms.internal.ads.bf future, Object callback) {
        this.future = future;
        this.callback = callback;
    }

    /** Hands a failed future's cause to a ResultCallback. */
    @Override
    public void run() {
        try {
            Futures.getDone(future);
        } catch (ExecutionException e) {
            if (callback instanceof ResultCallback) {
                ((ResultCallback) callback).onFailure(e.getCause());
            }
        }
    }
}
