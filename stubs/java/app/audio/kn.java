// Stand-in for the Google Mobile Ads SDK's native ad listener wrapper: no ad ever loads.
package app.audio;

import com.google.android.gms.ads.nativead.NativeAd;

public class kn {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public kn(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
