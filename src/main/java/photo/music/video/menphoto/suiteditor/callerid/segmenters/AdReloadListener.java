package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdReloadListener extends FullScreenContentCallback {
    public final BackgroundRemoveActivity.InterstitialLoadCallback activity;

    public AdReloadListener(BackgroundRemoveActivity.InterstitialLoadCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError errorAd) {
    }

    /**
     * Requests a fresh interstitial through the activity that owns the load callback.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        activity.outer.loadInterstitialAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
