// Stand-in for ExoPlayer's Assertions (bundled in the ads SDK).
package com.google.android.gms.internal.ads;

public final class vg {
    public static void b(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
    }
}
