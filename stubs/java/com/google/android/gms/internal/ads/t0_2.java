// Stand-in for Volley's Network (bundled in the ads SDK).
package com.google.android.gms.internal.ads;

public interface t0_2 {
}
