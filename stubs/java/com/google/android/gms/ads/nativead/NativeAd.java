// Stand-in for the Google Mobile Ads SDK's NativeAd: no ad ever loads.
package com.google.android.gms.ads.nativead;

import app.audio.kf;

public abstract class NativeAd {
    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract kf getMediaContent();

    public abstract String getStore();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
