// Stand-in for an ads SDK request callback.
package com.google.android.gms.internal.ads;

public final class x6_2 {
}
