// Stand-in for the Google Mobile Ads SDK's loaded native ad: no ad ever loads.
package app.audio;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class jn extends NativeAd {
    public Image c;

    public static class Image {
        public Drawable b;
    }
}
