/*
 * Passes eo.y() to the xq superclass constructor and adds no setters of its own.
 */
package app.audio;

public final class EoBuilder extends com.google.android.gms.internal.ads.xq<com.google.android.gms.internal.ads.eo, EoBuilder> {
    public EoBuilder() {
        super(com.google.android.gms.internal.ads.eo.y());
    }
}
