/*
 * Full-screen ad callback for the eraser screen that chains one interstitial into the next: on
 * dismissal it reaches the activity through the host callback. Show failures and shown events
 * change nothing.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only onAdDismissedFullScreenContent acts: it asks the host activity to load an interstitial ad.
 */
public class EraserAdListener extends FullScreenContentCallback {

    /**
     * The activity reached through this host is the one whose loadInterstitialAd runs after each
     * dismissal.
     */
    public final EraserActivity.AdLoadCallback host;

    public EraserAdListener(EraserActivity.AdLoadCallback host) {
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
