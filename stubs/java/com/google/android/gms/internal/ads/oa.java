// Stand-in for an ads SDK task owner.
package com.google.android.gms.internal.ads;

public final class oa {
}
