// Stand-in for an ads SDK data source.
package com.google.android.gms.internal.ads;

public final class gf {
    public static final int B = 0;
}
