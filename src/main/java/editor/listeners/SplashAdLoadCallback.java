package editor.listeners;

import com.google.android.gms.ads.LoadAdError;

import java.util.Date;

import photo.music.video.menphoto.suiteditor.callerid.activity.SplashActivity;

/**
 * Keeps a loaded app open ad on the splash screen, with its load time; a failed load leaves the
 * splash without one.
 */
public class SplashAdLoadCallback extends c4.a_2.a_3 {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(LoadAdError error) {
    }

    @Override
    public void b(Object ad) {
        activity.appOpenAd = (c4.a_2) ad;
        activity.loadTime = new Date().getTime();
        activity.adReady = true;
    }
}
