/*
 * Passes fp.y() to the xq superclass constructor and adds no setters of its own.
 */
package app.audio;

public final class FpBuilder extends com.google.android.gms.internal.ads.xq<com.google.android.gms.internal.ads.fp, FpBuilder> {
    public FpBuilder() {
        super(com.google.android.gms.internal.ads.fp.y());
    }
}
