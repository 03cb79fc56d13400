/*
 * Home screen that starts loading an interstitial ad and a native ad when created, and sends its
 * two buttons to other screens. Both buttons share the counter in SharedState, so every fourth
 * successful navigation shows the loaded interstitial, if there is one, after the next screen is
 * started. The creation button first asks for the two storage permissions through Dexter and
 * navigates only when both are granted. Pressing back opens a non-cancelable exit dialog instead
 * of closing the screen. The native ad is assembled step by step, and a RemoteException in any
 * step is logged while the remaining steps still run.
 */
package photo.music.video.menphoto.suiteditor.callerid;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.audio.ce;
import app.audio.ef;
import app.audio.ff;
import app.audio.ji;
import app.audio.ke;
import app.audio.kn;
import app.audio.tf;
import app.audio.we;

import app.ui.DialogWindowUtils;
import app.ui.EmptyAdCallback;
import app.ui.MainAdListener;
import app.ui.NativeAdBinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.p6_2;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.w8_2;
import com.google.android.gms.internal.ads.x8_2;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import helper.SharedState;
import helper.PermissionHelper;

import i4.m0_2;

import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.activity.AppCreationActivity;
import photo.music.video.menphoto.suiteditor.callerid.activity.Video_Caller_Back_Activity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int INITIAL_VALUE = 0;
    /**
     * Both buttons are bound in onCreate, and this activity is the click listener for each.
     */
    public ImageView creationButton, startButton;

	/**
	 * Loading is asynchronous: this call returns at once, and AdLoadCallback later stores the ad
	 * in interstitialAd, which stays null until then.
	 */
	public final void loadInterstitialAd() {
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        final AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = getString(R.string.google_interstitial_id);
        InterstitialAd.load(MainActivity.this, adUnitId, adRequest, new AdLoadCallback(this));
    }

    /**
     * Writes its result straight into the activity's interstitialAd field.
     */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        public final MainActivity mainActivity;

        public AdLoadCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Clearing the field makes both click paths skip show() and only navigate.
            mainActivity.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            mainActivity.interstitialAd = interstitialAd;
            interstitialAd.setFullScreenContentCallback(new MainAdCallback(this));
        }
    }

    /**
     * Null until a load succeeds, and null again after a failed load; both show() calls are
     * guarded by a null check.
     */
    public InterstitialAd interstitialAd;
    public CardView nativeAdCard;
    public FrameLayout adPlaceholder;
    public RelativeLayout bottomAdLayout;

    /**
     * super is not called, so back never closes this screen directly; only the dialog's yes button
     * leaves it.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_exit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // lp starts from the attributes copyWindowAttributes fills in, and the next three lines
        // override only size and gravity before applying them.
        DialogWindowUtils.copyWindowAttributes(dialog, lp);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With cancel disabled, back presses and outside taps leave the dialog open, so only its
        // two buttons close it.
        dialog.setCancelable(false);
        dialog.show();

        TextView yesButton = dialog.findViewById(R.id.txt_yes);
        TextView noButton = dialog.findViewById(R.id.txt_no);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Video_Caller_Back_Activity.class));
                // Finishing removes this screen from the back stack, so backing out of the next
                // screen does not return here.
                finish();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Taps on views with any other id fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId != R.id.btn_creation) {
            if (viewId == R.id.img_start) {
                // SharedState.clickCount is shared by both buttons. Starting from 0, taps one to
                // three raise it to 3, and the fourth tap resets it and tries to show the ad.
                if (SharedState.clickCount == 3) {
                    SharedState.clickCount = 0;
                    Intent intent = new Intent(MainActivity.this, StartActivity.class);
                    startActivity(intent);
                    // The ad is tried only after StartActivity is launched; when no ad is loaded,
                    // the tap still resets the counter and navigates.
                    final InterstitialAd ad = interstitialAd;
                    if (ad != null) {
                        ad.show(this);
                    }
                } else {
                    SharedState.clickCount++;
                    startActivity(new Intent(MainActivity.this, StartActivity.class));
                }
            }
        } else {
            // Dexter checks both storage permissions and calls the listener on the current thread
            // because of onSameThread().
            Dexter.withActivity(MainActivity.this)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, final PermissionToken permissionToken) {
                    PermissionHelper.showPermissionRationale(MainActivity.this, permissionToken);
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                    // The start button's counter rule applies here too: with clickCount at 3, this
                    // tap resets it to 0 and tries the ad, and at 0 to 2 it adds one. A denied
                    // request leaves the counter unchanged.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        if (SharedState.clickCount == 3) {
                            SharedState.clickCount = 0;
                            startActivity(new Intent(MainActivity.this, AppCreationActivity.class));
                            final InterstitialAd ad = interstitialAd;
                            if (ad != null) {
                                ad.show(MainActivity.this);
                            }
                        } else {
                            SharedState.clickCount++;
                            startActivity(new Intent(MainActivity.this, AppCreationActivity.class));
                        }

                    }
                    // This is checked separately from the grant test, so a permanent denial of
                    // either permission opens the settings dialog.
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        PermissionHelper.showSettingsDialog(MainActivity.this);
                    }
                }
            }).onSameThread().check();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_main);
        loadInterstitialAd();
        bottomAdLayout = findViewById(R.id.rl_ads_bottom);
        nativeAdCard = findViewById(R.id.large_cv_native_ad);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        MobileAds.initialize(this, new EmptyAdCallback(MainActivity.this));
        final Context context = this;
        final String nativeAdUnitId = context.getResources().getString(R.string.google_native_id);
        Preconditions.checkNotNull(context, "context cannot be null");
        // Builds the native ad loader for the native ad unit id read just above.
        final p6_2 builder = new p6_2(we.f.b, context, nativeAdUnitId, new rb());
        final g7_2 nativeAd = (g7_2) builder.d(context, false);
        // The binder receives the bottom layout, card and placeholder found at the start, so those
        // lookups must stay before this line.
        NativeAdBinder binder = new NativeAdBinder(MainActivity.this, bottomAdLayout, nativeAdCard, this, adPlaceholder);
        try {
            // Each native setup step sits in its own try, so a failed listener registration does
            // not stop the options or the load.
            nativeAd.f3(new kn(binder));
        } catch (RemoteException e) {
            m0_2.k("Failed to add google native ad listener", e);
        }
        VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
        // With startMuted false, native video ads start with sound.
        optionsBuilder.startMuted = false;
        int adChoicesPlacement = 1;
        VideoOptions adOptions = new VideoOptions(optionsBuilder);
        try {
            // These options wrap the VideoOptions built just above; a failure here is logged and
            // setup continues.
            nativeAd.v3(new ji(4, false, -1, false, adChoicesPlacement, new tf(adOptions), false, 0));
        } catch (RemoteException e) {
            m0_2.k("Failed to specify native ad options", e);
        }

        final MainAdListener mainAdListener = new MainAdListener(this);
        try {
            nativeAd.z3(new ce(mainAdListener));
        } catch (RemoteException e) {
            m0_2.k("Failed to set AdListener.", e);
        }
        // Stays null when building throws, which selects the fallback loader below.
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(context, nativeAd.a(), ke.a);
        } catch (RemoteException e) {
            m0_2.h("Failed to build AdLoader.", e);
        }
        if (adLoader == null) {
            final x8_2 placeholderLoader = new x8_2();
            adLoader = new AdLoader(context, new w8_2(placeholderLoader), ke.a);
        }

        final ef requestBuilder = new ef();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        final ff request = new ff(requestBuilder);
        try {
            // Sends the request through the loader chosen above; a RemoteException here is only
            // logged.
            adLoader.loader.B1(adLoader.requestFactory.a(adLoader.context, request));
        } catch (RemoteException e) {
            m0_2.h("Failed to load ad.", e);
        }

        startButton = findViewById(R.id.img_start);
        creationButton = findViewById(R.id.btn_creation);

        startButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);
    }
}
