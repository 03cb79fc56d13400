package photo.music.video.menphoto.suiteditor.callerid;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class MainAdCallback extends FullScreenContentCallback {
    public final MainActivity.AdLoadCallback owner;

    public MainAdCallback(MainActivity.AdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Forwards the dismissal to the owning MainActivity, which loads an interstitial ad; the other
     * callbacks do nothing.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        this.owner.mainActivity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
