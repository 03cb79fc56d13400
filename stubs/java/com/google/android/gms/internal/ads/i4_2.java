// Stand-in for a second ads SDK copy of ExoPlayer's DataSource.
package com.google.android.gms.internal.ads;

public class i4_2 {
}
