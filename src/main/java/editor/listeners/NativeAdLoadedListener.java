/*
 * Keeps host and activity as separate references and passes both to the populator, activity first.
 * The bottom bar is made visible before the ad is filled in.
 */
package editor.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in frame through NativeAdPopulator.show, and reveals the bottom bar.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity host;
    public final LinearLayout bottom;
    public final Activity activity;
    public final FrameLayout frame;

    public NativeAdLoadedListener(Activity host, LinearLayout bottom, Activity activity, FrameLayout frame) {
        this.host = host;
        this.bottom = bottom;
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The bar stays hidden until an ad actually loads, so a failed load leaves no empty space.
        bottom.setVisibility(View.VISIBLE);
        NativeAdPopulator.show(activity, host, ad, frame);
    }
}
