package photo.music.video.menphoto.suiteditor.callerid.activity;

import a4.h_2;

/**
 * Only a() acts: it asks the host activity to load an interstitial ad. b and c ignore their calls.
 */
public class FreeCropAdListener extends h_2 {

    public final FreeCropingActivity.AdLoadCallback host;

    public FreeCropAdListener(FreeCropingActivity.AdLoadCallback hostActivity) {
        this.host = hostActivity;
    }

    @Override
    public void a() {
        host.activity.loadInterstitialAd();
    }

    @Override
    public void b(com.google.android.gms.ads.a_2 error) {

    }

    @Override
    public void c() {

    }
}
