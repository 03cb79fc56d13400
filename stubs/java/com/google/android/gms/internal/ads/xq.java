// Stand-in for the protobuf-lite message builder bundled in the ads SDK.
package com.google.android.gms.internal.ads;

public class xq<M, B> {
    public M g;
    public boolean h;

    public xq(M message) {
        this.g = message;
    }

    /** Copy-on-write hook run before a setter once the message was built. */
    public void m() {
    }
}
