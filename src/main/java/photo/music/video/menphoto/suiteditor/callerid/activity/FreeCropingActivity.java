/*
 * Lets the user trace a freehand outline over an image and cut it out, then opens EraserActivity
 * with the cut image or the original path. onCreate decodes the file named by the "E_PATH" extra
 * into the static currentBitmap and scales it to the screen. It then builds a CropView through
 * setupCropView, which rotate and reset call again. Done fills CropView's static point list as a
 * path, masks the bitmap with it, writes the result to a file and passes that path on. Skip passes
 * the original path. Both routes share SharedState.editorClickCount, which shows the preloaded
 * interstitial on every fourth eraser launch.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import photo.music.video.menphoto.suiteditor.callerid.R;

import editor.listeners.DialogDismissListener;
import editor.listeners.FreeCropEraserClickListener;
import crop.CropView;
import helper.SharedState;
import helper.PermissionHelper;

public class FreeCropingActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Static, so every instance shares it and it stays set after the activity is gone. Scaling and
     * rotating replace it.
     */
    public static Bitmap currentBitmap;
    /**
     * Starts as the decoded size and ends as the scaled size.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * Null until a load succeeds and again after a failed load. Each show is skipped while it is
     * null.
     */
    public InterstitialAd interstitialAd;
    /**
     * The original path from the intent, which skip hands on unchanged.
     */
    public String filename;
    public RelativeLayout hideLayout;
    public ImageView resetButton;
    public ImageView rotateButton;
    public int screenHeight;
    public int screenWidth;
    public ImageView skipButton;
    public ImageView doneButton;
    public RelativeLayout container;
    public CropView cropView;
    public PrintStream logStream;
    public StringBuilder debugLog;

    /**
     * Deletes children before their folder, because File.delete fails on a non-empty directory. It
     * stops at the first failure and returns false, leaving the rest in place. For a plain file it
     * returns the result of delete.
     */
    public static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
            if (file.delete()) {
                return true;
            }
            return false;
        }
        return file.delete();
    }

    /**
     * The initialize callback is empty and the load does not wait for it. The result comes back
     * through AdLoadCallback.
     */
    public final void loadInterstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        InterstitialAd.load(this, getString(R.string.google_interstitial_id), adRequest, new AdLoadCallback());
    }

    /**
     * Keeps a loaded ad in interstitialAd and clears it on failure. A loaded ad also gets a
     * FreeCropAdListener built from this callback.
     */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        public final FreeCropingActivity activity = FreeCropingActivity.this;

        public void onAdFailedToLoad(LoadAdError error) {
            FreeCropingActivity.this.interstitialAd = null;
        }

        public void onAdLoaded(InterstitialAd ad) {
            FreeCropingActivity.this.interstitialAd = ad;
            ad.setFullScreenContentCallback(new FreeCropAdListener(this));
        }
    }

    /**
     * Sizes the container to exactly the bitmap's width and height and centres it in its parent
     * before the new CropView is added.
     */
    public final void setupCropView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
        layoutParams.height = currentBitmap.getHeight();
        layoutParams.width = currentBitmap.getWidth();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.container.setLayoutParams(layoutParams);
        this.container.setGravity(Gravity.CENTER);
        // Reset and rotate set up again, so the old crop view makes way for the new one.
        this.container.removeView(this.cropView);
        this.cropView = new CropView(this, currentBitmap);
        this.container.addView(this.cropView);
        // Every setup clears the app cache directory, the directory itself included. Any exception
        // is only printed.
        try {
            File cacheDir = getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }
        } catch (Exception e) {
            System.out.println(">>>>E::: " + e.getMessage());
        }
    }

    /**
     * Calls neither super nor finish.
     */
    public void onBackPressed() {
        BackPressHelper.handle();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnskip:
                // The counter goes 0→1→2→3 over three launches without an ad. The fourth launch
                // sees 3, resets it to 0 and shows the interstitial. The done button shares the
                // same counter.
                int adCount = SharedState.editorClickCount;
                if (adCount == 3) {
                    SharedState.editorClickCount = 0;
                    // Started from CropView's static context rather than this activity.
                    Intent intent = new Intent(CropView.context, EraserActivity.class);
                    intent.putExtra("free_crop", this.filename);
                    startActivity(intent);
                    InterstitialAd ad = this.interstitialAd;
                    if (ad != null) {
                        ad.show(this);
                    }
                } else {
                    SharedState.editorClickCount = adCount + 1;
                    Intent intent = new Intent(CropView.context, EraserActivity.class);
                    intent.putExtra("free_crop", this.filename);
                    startActivity(intent);
                }
                break;
            case R.id.hide_layout:
                this.hideLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_Crop_done:
                // Reset clears this flag. While it is false, done only opens a confirmation
                // dialog.
                if (CropView.cropEnabled) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    try {
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    } catch (Exception ignored) {
                    }
                    // The output bitmap is the size of the whole display, not of the image, and
                    // uses the image's pixel config.
                    CropView.croppedBitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, currentBitmap.getConfig());
                    Canvas canvas = new Canvas(CropView.croppedBitmap);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    Path path = new Path();
                    // The first point starts the path and each later point adds a line. drawPath
                    // with the default fill style fills the outline as if closed.
                    for (int i = 0; i < CropView.points.size(); i++) {
                        if (i == 0) {
                            path.moveTo(CropView.points.get(i).x, CropView.points.get(i).y);
                        } else {
                            path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
                        }
                    }
                    canvas.drawPath(path, paint);
                    // SRC_IN keeps bitmap pixels only where the filled path was drawn and leaves
                    // the rest transparent.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(currentBitmap, 0.0f, 0.0f, paint);
                    if (CropView.points.size() >= 0) {
                        try {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // PNG is lossless, so Android ignores the quality value of 90.
                            CropView.croppedBitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
                            // The name is fixed, so each crop overwrites the previous file.
                            // createNewFile returns false when the file exists, and the stream
                            // below truncates it anyway.
                            File file = new File(PermissionHelper.getFolderPath(getApplicationContext(), "imagename") + File.separator + "testimage_FREEE.jpg");
                            file.createNewFile();
                            // try-with-resources closes the stream even if the write throws.
                            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                            }
                            int cropAdCount = SharedState.editorClickCount;
                            if (cropAdCount == 3) {
                                SharedState.editorClickCount = 0;
                                Intent intent = new Intent(CropView.context, EraserActivity.class);
                                intent.putExtra("free_crop", file.getAbsolutePath());
                                CropView.context.startActivity(intent);
                                InterstitialAd ad = this.interstitialAd;
                                if (ad != null) {
                                    ad.show(this);
                                }
                            } else {
                                SharedState.editorClickCount = cropAdCount + 1;
                                Intent intent = new Intent(CropView.context, EraserActivity.class);
                                intent.putExtra("free_crop", file.getAbsolutePath());
                                CropView.context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Yes is handled by FreeCropEraserClickListener and No by
                    // DialogDismissListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Crop Image");
                    builder.setMessage("Are You Sure, You don't Crop Face? ");
                    FreeCropEraserClickListener eraserClickListener = new FreeCropEraserClickListener(this);
                    builder.setPositiveButton("Yes", eraserClickListener);
                    DialogDismissListener dialogDismissListener = new DialogDismissListener(this);
                    builder.setNegativeButton("No", dialogDismissListener);
                    builder.create().show();
                    return;
                }
                break;
            case R.id.iv_reset:
                // The color and style set on the old paint are lost when it is replaced with a new
                // 2 px white anti-aliased stroke. setupCropView then swaps in a fresh CropView
                // anyway.
                CropView view1 = this.cropView;
                CropView.points.clear();
                view1.paint.setColor(Color.WHITE);
                view1.paint.setStyle(Paint.Style.STROKE);
                view1.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                view1.paint.setStyle(Paint.Style.STROKE);
                view1.paint.setStrokeWidth(2.0f);
                view1.paint.setColor(Color.WHITE);
                // The cleared list is swapped for a new one, so code still holding the old list
                // sees it empty.
                CropView.points = new ArrayList<>();
                CropView.cropEnabled = false;
                view1.drawingEnabled = true;
                view1.invalidate();
                this.cropView.invalidate();
                setupCropView();
                break;
            case R.id.iv_rotate:
                Bitmap bitmap = currentBitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                // Turns the image 90° clockwise and swaps its sides, so 1032×772 becomes 772×1032.
                // setupCropView then resizes the container to match.
                currentBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                setupCropView();
                break;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_free_croping);
        this.doneButton = findViewById(R.id.iv_Crop_done);
        this.resetButton = findViewById(R.id.iv_reset);
        this.skipButton = findViewById(R.id.btnskip);
        this.rotateButton = findViewById(R.id.iv_rotate);
        this.container = findViewById(R.id.re_container);
        this.hideLayout = findViewById(R.id.hide_layout);
        this.doneButton.setOnClickListener(this);
        this.rotateButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.hideLayout.setOnClickListener(this);
        this.skipButton.setOnClickListener(this);
        this.hideLayout.setVisibility(View.VISIBLE);
        loadInterstitialAd();
        // Reads the image path from the "E_PATH" extra.
        String imagePath = getIntent().getStringExtra("E_PATH");
        this.filename = imagePath;
        currentBitmap = BitmapFactory.decodeFile(imagePath);
        this.imageWidth = currentBitmap.getWidth();
        this.imageHeight = currentBitmap.getHeight();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        // density is cast to int, so the margin is about 1 dp across and 70 dp down. At density 3
        // on a 1080×2340 screen the limit is 1077×2130.
        int maxWidth = this.screenWidth - ((int) density);
        int maxHeight = this.screenHeight - ((int) (density * 70.0f));
        // Both sides scale by the same factor, with int truncation each step. The grow loop stops
        // before a step would reach maxWidth - 20 or maxHeight: 400×300 with a 1077×2130 limit
        // grows to 1032×772.
        if (this.imageWidth < maxWidth && this.imageHeight < maxHeight) {
            // enlarge small images until they almost fill the available area
            while (this.imageWidth * 1.1d < maxWidth - 20 && this.imageHeight * 1.1d < maxHeight) {
                this.imageWidth = (int) (((double) this.imageWidth) * 1.1d);
                this.imageHeight = (int) (((double) this.imageHeight) * 1.1d);
                this.logStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append("mImageWidth");
                sb.append(this.imageWidth);
                sb.append("mImageHeight");
                sb.append(this.imageHeight);
                this.logStream.println(sb.toString());
            }
            currentBitmap = Bitmap.createScaledBitmap(currentBitmap, this.imageWidth, this.imageHeight, true);
            this.logStream = System.out;
            // Both branches create debugLog, so the appends after the if/else always have a
            // builder.
            this.debugLog = new StringBuilder();
        } else {
            // shrink large images until they fit the available area
            while (this.imageWidth > maxWidth || this.imageHeight > maxHeight) {
                this.imageWidth = (int) (((double) this.imageWidth) * 0.9d);
                this.imageHeight = (int) (((double) this.imageHeight) * 0.9d);
                this.logStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append("mImageWidth");
                sb.append(this.imageWidth);
                sb.append("mImageHeight");
                sb.append(this.imageHeight);
                this.logStream.println(sb.toString());
            }
            currentBitmap = Bitmap.createScaledBitmap(currentBitmap, this.imageWidth, this.imageHeight, true);
            this.logStream = System.out;
            this.debugLog = new StringBuilder();
        }
        this.debugLog.append("mImageWidth");
        this.debugLog.append(this.imageWidth);
        this.debugLog.append("mImageHeight");
        this.debugLog.append(this.imageHeight);
        this.logStream.println(this.debugLog.toString());
        // Runs last, once currentBitmap holds the scaled image.
        setupCropView();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Any touch-down hides the hint layout, and returning true consumes the event.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.hideLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
