// Stand-in for an ads SDK listener-registration callback.
package com.google.android.gms.internal.ads;

public interface fj {
    void g(Object receiver);
}
