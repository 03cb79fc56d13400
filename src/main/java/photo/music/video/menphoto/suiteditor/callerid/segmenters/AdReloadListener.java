package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import a4.h_2;

public class AdReloadListener extends h_2 {
    public final BackgroundRemoveActivity.InterstitialLoadCallback activity;

    public AdReloadListener(BackgroundRemoveActivity.InterstitialLoadCallback activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.google.android.gms.ads.a_2 errorAd) {
    }

    /**
     * Requests a fresh interstitial through the activity that owns the load callback.
     */
    @Override
    public void a() {
        activity.outer.loadInterstitialAd();
    }

    @Override
    public void c() {

    }
}
