/*
 * Drives MainActivity in Robolectric: the start button, the creations button with its storage
 * permission flow through Dexter, the interstitial shown on a tap count kept in
 * SharedState.clickCount, and the exit dialog on back. open() resets that static counter before
 * building the activity, because a static value can carry over from an earlier test. next() pops
 * the next started activity, so a second call returning null shows that a tap started exactly one
 * screen.
 */
package photo.music.video.menphoto.suiteditor.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.karumi.dexter.DexterActivity;

import helper.SharedState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import photo.music.video.menphoto.suiteditor.callerid.activity.AppCreationActivity;
import photo.music.video.menphoto.suiteditor.callerid.activity.Video_Caller_Back_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granting both of these lets the creations button open its screen directly, as
     * creationsOpenOnceStorageIsGranted expects, instead of going through Dexter.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    static MainActivity open() {
        SharedState.clickCount = 0;
        return Robolectric.setupActivity(MainActivity.class);
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null once the shadow's queue of started activities is empty.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startOpensCatalogueOnEveryTap() {
        MainActivity main = open();
        for (int tap = 1; tap <= 4; tap++) {
            main.startButton.performClick();
            assertEquals(StartActivity.class.getName(), next(main));
            assertNull(next(main));
        }
        // With no interstitial object assigned, taps are expected to leave the shared counter at
        // zero.
        assertEquals(0, SharedState.clickCount);
    }

    @Test
    public void everyFourthTapShowsLoadedInterstitial() {
        MainActivity main = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] shows = {0};
        // A stub ad that only counts show calls; its callback setter does nothing, so no callback
        // reacts to the ad closing.
        main.interstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shows[0]++;
            }
        };
        // Taps on both buttons share one count: start, creations and start are taps 1 to 3 and
        // show nothing, and the creations tap that follows is tap 4, which shows the first ad.
        main.startButton.performClick();
        main.creationButton.performClick();
        main.startButton.performClick();
        assertEquals(0, shows[0]);
        main.creationButton.performClick();
        assertEquals(1, shows[0]);
        // Taps 5 to 8 reach the next multiple of four, so the second ad shows on tap 8.
        for (int tap = 1; tap <= 4; tap++) {
            main.startButton.performClick();
        }
        assertEquals(2, shows[0]);
    }

    @Test
    public void creationsOpenOnceStorageIsGranted() {
        MainActivity main = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.creationButton.performClick();
        assertEquals(AppCreationActivity.class.getName(), next(main));
    }

    @Test
    public void permanentDenialShowsSettingsDialog() {
        MainActivity main = open();
        // Storage is not granted here, so the tap starts DexterActivity to ask for it, and that
        // intent is replayed into a real DexterActivity.
        main.creationButton.performClick();
        Intent dexter = shadowOf(main).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied, and the test expects this to reach the
        // permanent-denial path, which opens the settings dialog on MainActivity.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the main looper is
        // idled before the started settings intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = open();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog: the activity keeps running and nothing is started.
        exit.findViewById(R.id.txt_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        assertNull(next(main));
        main.onBackPressed();
        // Yes both starts Video_Caller_Back_Activity and finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertEquals(Video_Caller_Back_Activity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }
}
