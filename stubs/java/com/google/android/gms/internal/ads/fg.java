// Stand-in for an ads SDK copy of ExoPlayer's DataSource.
package com.google.android.gms.internal.ads;

public class fg {
}
