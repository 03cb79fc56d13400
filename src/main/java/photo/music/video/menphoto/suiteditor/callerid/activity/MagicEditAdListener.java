/*
 * Full-screen ad callback for the magic-edit screen: the dismissal handler goes through the host
 * callback's activity to request the next interstitial. Failed-to-show and shown events do
 * nothing.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only onAdDismissedFullScreenContent acts: it asks the host activity to load an interstitial ad.
 */
public class MagicEditAdListener extends FullScreenContentCallback {

    /**
     * The activity reached through this host runs loadInterstitialAd whenever an ad is dismissed.
     */
    public final MagicEditActivity.AdLoadCallback host;

    public MagicEditAdListener(MagicEditActivity.AdLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        host.activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {

    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
