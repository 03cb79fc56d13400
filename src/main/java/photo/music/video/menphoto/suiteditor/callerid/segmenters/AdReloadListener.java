/*
 * Reacts to a shown interstitial. When it is dismissed, it asks the owning activity, reached
 * through the load callback's outer reference, to load the next interstitial. Show and
 * show-failure events are ignored.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdReloadListener extends FullScreenContentCallback {
    public final BackgroundRemoveActivity.InterstitialLoadCallback callback;

    public AdReloadListener(BackgroundRemoveActivity.InterstitialLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError errorAd) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        callback.outer.loadInterstitialAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
