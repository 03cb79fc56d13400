// Stand-in for an ads SDK mediation adapter wrapper.
package com.google.android.gms.internal.ads;

public final class jc {
    public Object f;
}
