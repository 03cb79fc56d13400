/*
 * onAdLoaded stores the ad, its load time in milliseconds since the epoch, and sets adReady, so
 * the splash can later check both readiness and the ad's age. A failed load changes nothing, so
 * adReady keeps its earlier value.
 */
package editor.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import photo.music.video.menphoto.suiteditor.callerid.activity.SplashActivity;

/**
 * Keeps a loaded app open ad on the splash screen, with its load time; a failed load leaves the
 * splash without one.
 */
public class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        activity.appOpenAd = ad;
        activity.loadTime = new Date().getTime();
        // Set last, after the ad and its time are in place.
        activity.adReady = true;
    }
}
