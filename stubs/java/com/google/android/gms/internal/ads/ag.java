// Stand-in for an ads SDK callback and response delivery.
package com.google.android.gms.internal.ads;

public final class ag {
    public final Object target;

    public ag(Object target) {
        this.target = target;
    }
}
