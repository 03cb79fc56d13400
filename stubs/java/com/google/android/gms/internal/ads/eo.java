// Stand-in for a protobuf-lite message of the ads SDK.
package com.google.android.gms.internal.ads;

public final class eo {
    public static eo y() {
        return new eo();
    }
}
