/*
 * Shows a splash for five seconds while an app-open ad loads. Then it either shows the ad and
 * opens MainActivity once the ad closes, or opens MainActivity straight away. The native library
 * loads when the class initializes, before any native string getter runs, including the one
 * PolicyActivity uses. Load results go to SplashAdLoadCallback. The timer reads adReady and
 * appOpenAd only when it ends, so the ad is shown only if they are set within the five seconds.
 * All the activity-lifecycle callbacks are empty.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.k7_2;
import com.google.android.gms.internal.ads.rb;

import app.audio.ef;
import app.audio.ff;
import app.audio.ke;
import app.audio.le;
import app.audio.re;
import app.audio.tb;
import app.audio.te;
import app.audio.ve;
import app.audio.we;

import i4.m0_2;

import java.util.Date;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;

import editor.listeners.SplashAdLoadCallback;

public class SplashActivity extends AppCompatActivity implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    static {
        // Throws UnsatisfiedLinkError if the library cannot be found.
        System.loadLibrary("native-lib");
    }

    /**
     * Read only when the timer ends. When it is true, appOpenAd must be non-null, because show is
     * called on it without a check.
     */
    public boolean adReady;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback openAdCallback;
    /**
     * Milliseconds since the epoch, compared with the current Date time.
     */
    public long loadTime = 0L;
    public CountDownTimer splashTimer;

    /**
     * These getters have no Java body and resolve to functions in native-lib.
     */
    public static native String AppData();

    public static native String AppDataSuits();

    public static native String stringFromJNINewRealease();

    public static native String stringFromJNIPrivacy();

    public static native String stringFromJNITopPopular();

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // load a new app open ad unless a loaded one is younger than four hours
        if (!(this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L)) {
            this.openAdCallback = new SplashAdLoadCallback(this);
            String adUnitId = getString(R.string.google_app_open_id);
            ef requestBuilder = new ef();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ff adRequest = new ff(requestBuilder);
            AppOpenAd.AppOpenAdLoadCallback loadCallback = this.openAdCallback;
            Preconditions.checkNotNull(this, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            rb adapterCreator = new rb();
            ke requestFactory = ke.a;
            // A RemoteException is only logged, and the timer below still starts because it is set
            // up outside this try.
            try {
                le adSize = le.b();
                ve clientFactory = we.f.b;
                k7_2 adManager = (k7_2) new te(clientFactory, this, adSize, adUnitId, adapterCreator, 1).d(this, false);
                re orientation = new re(1);
                // A null manager skips the load without an error, and the timer still runs.
                if (adManager != null) {
                    adManager.g3(orientation);
                    adManager.q3(new tb(loadCallback, adUnitId));
                    adManager.j1(requestFactory.a(this, adRequest));
                }
            } catch (RemoteException e) {
                m0_2.l("#007 Could not call remote method.", e);
            }
        }
        // Runs 5000 ms with 1000 ms ticks. onTick is empty, so only the finish matters.
        this.splashTimer = new CountDownTimer(5000, 1000) {
            public void onFinish() {
                SplashActivity splashActivity = SplashActivity.this;
                // With an ad ready, MainActivity starts only in onAdDismissedFullScreenContent, so
                // leaving the splash waits for that callback.
                if (splashActivity.adReady) {
                    FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                        public void onAdDismissedFullScreenContent() {
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            SplashActivity.this.finish();
                        }

                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // An ad that fails to show leaves the splash the same way.
                            onAdDismissedFullScreenContent();
                        }

                        public void onAdShowedFullScreenContent() {
                        }
                    };
                    splashActivity.appOpenAd.setFullScreenContentCallback(contentCallback);
                    splashActivity.appOpenAd.show(splashActivity);
                    return;
                }
                // finish removes the splash, so back from MainActivity does not return here.
                splashActivity.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before the timer ends opens nothing later.
        this.splashTimer.cancel();
    }

}
