/*
 * Shows one saved image and lets the user share or delete it. onCreate first starts a native ad
 * load whose failures are only logged. It then reads the image path from the launching intent's
 * data URI into filePath, which every later share and delete action reads.
 * SharedState.fromSavedList decides whether the delete button is visible and where back navigation
 * goes. On Android 11 and later, deletion goes through a system confirmation whose result returns
 * to onActivityResult under request code 100; on older versions a custom dialog deletes the file
 * directly.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.p6_2;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.w8_2;
import com.google.android.gms.internal.ads.x8_2;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.ce;
import app.audio.ef;
import app.audio.ff;
import app.audio.ji;
import app.audio.ke;
import app.audio.kn;
import app.audio.tf;
import app.audio.ve;
import app.audio.we;

import app.ui.DialogLayoutFactory;
import app.ui.DialogWindowUtils;

import editor.listeners.NativeAdPopulator;
import editor.listeners.NoopInitializationListener;
import app.ui.MainAdListener;

import helper.SharedState;

import i4.m0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.utils.ImageLoader;

public class ViewSavedActivity extends AppCompatActivity {
    public FrameLayout adPlaceholder;
    public RelativeLayout bottomAdLayout;
    public CardView nativeAdCard;
    public ImageView backButton;
    public ImageView deleteButton;
    public Dialog deleteDialog;
    /**
     * Absolute path taken from the intent data in onCreate; every share and delete action builds
     * its File or content URI from it.
     */
    public String filePath;
    public ImageView instagramButton;
    public ImageView facebookButton;
    public ImageView moreButton;
    public ImageView previewImage;
    public LinearLayout shareLayout;
    /**
     * Set to this in onCreate; the Android 11+ delete handler uses it for the content resolver and
     * casts it to Activity to start the delete request.
     */
    public Context context;

    public ImageView whatsappButton;

    /**
     * Loaded in onCreate; its end callback is what makes shareLayout visible.
     */
    public Animation zoomInAnimation;
    public static final int initialPosition = 0;



    // Share file with specific package
    public static void shareToPackage(ViewSavedActivity activity, String packageName) {
        // A content URI under the app's FileProvider authority lets the receiving app read the
        // file without direct path access. It is built before the install check, so a path outside
        // the provider's configured roots throws here even when the target app is missing.
        Uri fileUri = FileProvider.getUriForFile(
                activity,
                "photo.music.video.menphoto.suiteditor.callerid.provider",
                new File(activity.filePath)
        );
        PackageManager packageManager = activity.getPackageManager();
        boolean isInstalled = false;

        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // is how installed and missing apps are told apart.
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        if (isInstalled) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Create Different type of suit with your photo & Download App it : https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // Restricting the intent to packageName makes the chooser list only that app's share
            // targets.
            shareIntent.setPackage(packageName);
            activity.startActivity(Intent.createChooser(shareIntent, "Share"));
        } else {
            Toast.makeText(activity.getApplicationContext(), "Application is not found", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code the Android 11+ delete handler passes to
        // startIntentSenderForResult. Any result other than a cancel closes the screen whose image
        // was to be deleted; a cancelled confirmation keeps it open.
        if (requestCode == 100 && resultCode != RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the saved list: run BackPressHelper.handle() and finish to return there.
        // Otherwise MainActivity is started before finishing, so back lands on the main screen
        // rather than leaving the app.
        if (SharedState.fromSavedList) {
            BackPressHelper.handle();
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_saved);
        this.context = this;

        // Initialize ad layouts
        bottomAdLayout = findViewById(R.id.rl_ads_bottom);
        nativeAdCard = findViewById(R.id.large_cv_native_ad);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        // Load native ad
        // Each ad step logs its RemoteException and carries on, so the screen still opens when ads
        // fail.
        MobileAds.initialize(this, new NoopInitializationListener(this));
        String adUnitId = getResources().getString(R.string.google_native_id);
        Preconditions.checkNotNull(this, "context cannot be null");
        ve clientFactory = we.f.b;
        rb adapterCreator = new rb();
        // The builder combines clientFactory, this activity, the ad unit id and adapterCreator;
        // the f3, v3 and z3 registrations below all run before adLoaderBuilder.a() builds the
        // loader from it.
        g7_2 adLoaderBuilder = (g7_2) new p6_2(clientFactory, this, adUnitId, adapterCreator).d(this, false);

        // Register the listener that fills the native ad views
        NativeAdPopulator nativeAdPopulator = new NativeAdPopulator(this, bottomAdLayout, nativeAdCard, this, adPlaceholder);
        try {
            adLoaderBuilder.f3(new kn(nativeAdPopulator));
        } catch (RemoteException e) {
            m0_2.k("Failed to add google native ad listener", e);
        }

        // Configure native ad options
        VideoOptions.Builder nativeOptions = new VideoOptions.Builder();
        // With startMuted false, video in the native ad plays with sound from the start.
        nativeOptions.startMuted = false;
        VideoOptions adOptions = new VideoOptions(nativeOptions);

        try {
            adLoaderBuilder.v3(new ji(4, false, -1, false, 1,
                    new tf(adOptions), false, 0));
        } catch (RemoteException e) {
            m0_2.k("Failed to specify native ad options", e);
        }

        MainAdListener adListener = new MainAdListener(this);
        try {
            adLoaderBuilder.z3(new ce(adListener));
        } catch (RemoteException e) {
            m0_2.k("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            // If building fails, the catch builds an AdLoader around a new x8_2 wrapped in w8_2,
            // so adLoader is assigned on both paths and the load call below still runs.
            adLoader = new AdLoader(this, adLoaderBuilder.a(), ke.a);
        } catch (RemoteException e) {
            m0_2.h("Failed to build AdLoader.", e);
            x8_2 stub = new x8_2();
            adLoader = new AdLoader(this, new w8_2(stub), ke.a);
        }

        ef requestBuilder = new ef();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ff adRequest = new ff(requestBuilder);


        try {
            // Starts the load: requestFactory converts adRequest for this context and the result
            // goes to the loader's B1. A RemoteException is only logged, leaving the ad containers
            // untouched.
            adLoader.loader.B1(adLoader.requestFactory.a(adLoader.context, adRequest));
        } catch (RemoteException e) {
            m0_2.h("Failed to load ad.", e);
        }

        // Initialize UI views
        previewImage = findViewById(R.id.img_view);
        backButton = findViewById(R.id.img_back);
        whatsappButton = findViewById(R.id.img_wp);
        instagramButton = findViewById(R.id.img_insta);
        facebookButton = findViewById(R.id.img_fb);
        moreButton = findViewById(R.id.img_more);
        deleteButton = findViewById(R.id.img_delete);
        shareLayout = findViewById(R.id.lay_share);

        // Load image from intent data
        String sourcePath = getIntent().getStringExtra("bitmap_save");
        Uri data = getIntent().getData();
        filePath = new File(data.getPath()).getAbsolutePath();

        // Delete is offered only when the screen was opened from the saved list, the same flag
        // onBackPressed checks.
        if (SharedState.fromSavedList) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        // Glide loads asynchronously while the ImageLoader call below sets a bitmap at once, so
        // when both sources exist, which image stays visible depends on when Glide finishes.
        if (sourcePath != null) {
            Glide.with(this)
                    .load(sourcePath)
                    .into(previewImage);
        }

        // A failure decoding filePath is printed and ignored, leaving previewImage with whatever
        // Glide supplies, if anything.
        try {
            previewImage.setImageBitmap(ImageLoader.loadScaledBitmap(this,filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Animate image
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shareLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Share buttons appear only once this zoom-in ends, through the listener set just above.
        previewImage.startAnimation(zoomInAnimation);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Delete file
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // On Android 11 (API 30) and later, the file is removed through a MediaStore
                // delete request that the system asks the user to confirm; the answer reaches
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File file = new File(filePath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Look up the media store id of the saved file
                        ContentResolver contentResolver = context.getContentResolver();
                        // Matches rows whose _data column equals the absolute path; for example, a
                        // file stored as row 42 gives mediaId 42.
                        Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                                new String[]{"_id"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
                        // If no row matches, mediaId stays 0. If several rows match, the last one
                        // wins.
                        long mediaId = 0L;
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                            }
                            cursor.close();
                        }
                        // The id is appended to the Images collection URI, so mediaId 42 yields a
                        // URI ending in /42.
                        Uri photoUri =  ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), mediaId);

                        try {
                            // The user's choice returns with request code 100, and
                            // onActivityResult finishes the activity unless it was cancelled; a
                            // SendIntentException is only printed.
                            PendingIntent deleteRequest = MediaStore.createDeleteRequest(context.getContentResolver(), new ArrayList(Collections.singletonList(photoUri)));
                            ((Activity) context).startIntentSenderForResult(deleteRequest.getIntentSender(), 100, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Below Android 11, a custom confirmation dialog deletes the file directly on
                    // the file system.
                    deleteDialog = new Dialog(ViewSavedActivity.this);
                    WindowManager.LayoutParams layoutParams = DialogLayoutFactory.createLayoutParams(deleteDialog, R.layout.dialog_delete);
                    DialogWindowUtils.copyWindowAttributes(deleteDialog, layoutParams);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    deleteDialog.getWindow().setAttributes(layoutParams);
                    deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Not cancelable, so back presses and outside touches leave it open; the no
                    // button dismisses it.
                    deleteDialog.setCancelable(false);

                    deleteDialog.show();

                    TextView yesButton = deleteDialog.findViewById(R.id.txt_yes);
                    TextView noButton = deleteDialog.findViewById(R.id.txt_no);
                    yesButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            File file = new File(filePath);
                            // If the file is already gone, nothing happens and the dialog stays
                            // open.
                            if (file.exists()) {
                                if (file.delete()) {
                                    // Scanning the now-missing path lets the media store update
                                    // its entry for it; the callback only logs.
                                    MediaScannerConnection.scanFile(ViewSavedActivity.this, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.i("Media", "Scanned " + path);
                                        }
                                    });
                                    finish();

                                } else {
                                    // On a failed delete, the dialog and the screen both stay
                                    // open.
                                    System.out.println(">>file not Deleted :" + filePath);
                                }
                            }
                        }

                    });

                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                        }
                    });
                }

            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three app buttons passes a fixed package name; shareToPackage shows
                // a toast instead when that app is not installed.
                shareToPackage(ViewSavedActivity.this, "com.whatsapp");
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPackage(ViewSavedActivity.this, "com.instagram.android");
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPackage(ViewSavedActivity.this, "com.facebook.katana");
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike shareToPackage, this intent has no target package and no install check,
                // so the chooser lists every app that accepts an image share.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "Create Different type of suit with your photo & Download App it : https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        ViewSavedActivity.this,
                        "photo.music.video.menphoto.suiteditor.callerid.provider",
                        new File(filePath)));
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });

    }

}
