package photo.music.video.menphoto.suiteditor.callerid;

import a4.h_2;

public class MainAdCallback extends h_2 {
    public final MainActivity.AdLoadCallback owner;

    public MainAdCallback(MainActivity.AdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Forwards callback a() to the owning MainActivity, which loads an interstitial ad; b and c do
     * nothing.
     */
    @Override
    public void a() {
        MainActivity activity = this.owner.mainActivity;
        activity.loadInterstitialAd();
    }

    @Override
    public void b(com.google.android.gms.ads.a_2 error) {
    }

    @Override
    public void c() {
    }
}
