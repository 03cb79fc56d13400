// Stand-in for an ads SDK settable future.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.Executor;

public class bf<T> extends AbstractFuture<T> {
    /** The future that listeners are added to: this one. */
    public final bf<T> f = this;

    public void e(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }

    public boolean b(Throwable th) {
        return setException(th);
    }
}
