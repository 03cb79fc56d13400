/*
 * Checks the splash screen's timing and where it leads. Nothing is started at 4 s of virtual time,
 * MainActivity is started by 5 s, and that very intent builds a MainActivity showing its start and
 * creation buttons. The second test swaps in an AppOpenAd that fails to show and checks that the
 * splash still moves on to MainActivity.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.TestServer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashLeadsToMainWithItsButtons() throws Exception {
        TestServer.start();
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // idleFor advances Robolectric's main-looper clock without real waiting.
        // peekNextStartedActivity does not consume the intent, so the launch must fall between 4 s
        // and 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity consumes the intent, which then builds MainActivity exactly as
        // the splash asked.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.img_start));
        assertNotNull(main.findViewById(R.id.btn_creation));
    }

    @Test
    public void anAppOpenAdThatFailsToShowStillLeadsToMain() throws Exception {
        TestServer.start();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Marking the ad as ready lets the splash reach the show call on its replacement ad.
        splash.adReady = true;
        // The replacement keeps the callback the splash registers and reports a failure from show
        // straight away, so the splash's failure handler must be what starts MainActivity.
        splash.appOpenAd = new AppOpenAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        // After the full 5 s, MainActivity is still started despite the failed ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
