/*
 * Screen that removes the background from a chosen photo. After the root view's first layout,
 * ImageLoadTask reads the image path from SharedState off the main thread, scales it and rotates
 * it per EXIF, then shows it. It also sizes the GraphicOverlay and hands the image to the
 * segmenter, whose success and failure listeners receive the overlay. Once segmentation completes,
 * ResultPreviewRunnable snapshots the screen into the cut-out bitmap, which the done button saves
 * and passes on, either as an activity result or to the cropping screen. The segmenter is
 * recreated in onResume and stopped in onPause and onDestroy, and native and interstitial ads are
 * requested in onCreate.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import app.bitmap.BitmapImage;
import app.encoding.AppUtils;
import app.encoding.FirelogCache;
import app.encoding.SelfieEventKey;
import app.encoding.SelfieSegmentationEvent;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.a0_2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.internal.ads.g7_2;
import com.google.android.gms.internal.ads.p6_2;
import com.google.android.gms.internal.ads.rb;
import com.google.android.gms.internal.ads.w8_2;
import com.google.android.gms.internal.ads.x8_2;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.audio.ce;
import app.audio.ef;
import app.audio.ff;
import app.audio.ji;
import app.audio.ke;
import app.audio.kn;
import app.audio.ve;
import app.audio.we;

import segment.tasks.FrameProcessor;
import segment.tasks.SuccessListener;
import segment.tasks.FailureListener;
import segment.tasks.CutOutAdListener;
import segment.tasks.MenuAdListener;
import segment.tasks.BitmapSaver;
import segment.tasks.BitmapDisplayTask;
import editor.listeners.NativeAdLoadedListener;

import helper.SharedState;

import i4.m0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import n5.i4_2;
import n5.j6_2;
import n5.m4_2;
import n5.n4_2;
import n5.s4_2;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.FreeCropingActivity;

import u7.o_2;

public class BackgroundRemoveActivity extends AppCompatActivity {
    public static final int DEFAULT_ATTEMPT = 0;
    /**
     * Cut-out result, set by ResultPreviewRunnable and read by the done button, which runs it
     * through SharedState.prepareBitmap before saving.
     */
    public Bitmap bitmap;
    public ImageButton backButton;
    public ImageView doneView, previewView;
    /**
     * imagePath is the source image taken from SharedState (or the intent extra in the preview
     * fallback); outputPath holds the path returned by the most recent save, which saveBitmap
     * leaves empty when writing fails.
     */
    public String imagePath, outputPath;
    /**
     * Shown in onCreate and not cancellable; only ResultPreviewRunnable dismisses it, so the
     * screen stays blocked until the preview is ready.
     */
    public ProgressDialog progressDialog;
    /**
     * Null until the first onResume; each later onResume stops the old instance and replaces it.
     */
    public FrameProcessor segmenter;
    public FrameLayout adContainer;
    /**
     * Null before a load succeeds and again after a failed load; the done button shows it only
     * when it is set.
     */
    public InterstitialAd interstitialAd;
    public GraphicOverlay graphicOverlay;
    /**
     * True when launched from the edit screen, in which case done returns the saved path as a
     * result instead of opening the crop screen.
     */
    public boolean fromEditScreen;
    /**
     * Keeps interstitialAd current. onAdFailedToLoad clears it, so the done button shows nothing;
     * onAdLoaded stores the loaded ad and attaches a listener that can request the next one.
     */
    class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        final BackgroundRemoveActivity outer;

        InterstitialLoadCallback(BackgroundRemoveActivity activity) {
            outer = activity;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError errorAd) {
            outer.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            outer.interstitialAd = loadedAd;
            loadedAd.setFullScreenContentCallback(new AdReloadListener(this));
        }
    }
    /**
     * Initializes MobileAds with a completion listener that does nothing, then requests an
     * interstitial for the google_interstitial_id ad unit; the outcome arrives in
     * InterstitialLoadCallback. Called from onCreate and again by AdReloadListener after each
     * dismissal, so a shown ad is followed by a fresh request.
     */
    public final void loadInterstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        InterstitialAd.load(this, getString(R.string.google_interstitial_id), adRequest, new InterstitialLoadCallback(this));
    }
    /**
     * Prepares the image and starts segmentation on a background thread; segmentation keeps the
     * pending task so onPostExecute can wait for it before the snapshot is taken.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        final BackgroundRemoveActivity outer;
        public Task segmentation;
        public ImageLoadTask(BackgroundRemoveActivity activity) {
            outer = activity;
        }

        /**
         * Runs on the worker thread, so it never touches views directly: display is posted with
         * runOnUiThread and the overlay is only changed under its lock or through postInvalidate.
         */
        @Override
        public Void doInBackground(Void... params) {
            Bitmap bitmap ;
            // A camera capture takes precedence over a gallery pick when both are set in
            // SharedState.
            if (SharedState.photoCamera == null) {
                outer.imagePath = SharedState.photoImage;
            } else {
                outer.imagePath = SharedState.photoCamera.getPath();
            }

            // Drops graphics from any earlier run; clear() takes the overlay lock and posts the
            // redraw instead of invalidating directly, which is why it can be called from this
            // thread.
            outer.graphicOverlay.clear();
            // This full decode only supplies the target size: reqWidth and reqHeight become the
            // image's own pixel dimensions.
            bitmap = BitmapFactory.decodeFile(outer.imagePath);
            String path = outer.imagePath;
            int reqWidth, reqHeight;
            reqWidth = bitmap.getWidth();
            reqHeight = bitmap.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int inSampleSize = 1;
            int width = options.outWidth;
            int height = options.outHeight;

            // inSampleSize is the larger of the rounded height and width ratios of bounds to
            // target; for instance 4000x3000 bounds against a 1000x1000 target give ratios 3 and
            // 4, so 4 is used.
            if (height > reqHeight || width > reqWidth) {
                int heightRatio = Math.round((float) height / (float) reqHeight);
                int widthRatio = Math.round((float) width / (float) reqWidth);
                inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
            }

            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            System.out.println(">>>>>>IMGSTR:: " + path);
            Bitmap unscaledBitmap = BitmapFactory.decodeFile(path, options);
            // scale is the larger shrink ratio, so the result fits inside reqWidth by reqHeight
            // with its aspect ratio kept: a 2000x1000 bitmap against 1000x1000 gives scale 2 and a
            // 1000x500 result.
            float scale = Math.max(
                    (float) unscaledBitmap.getWidth() / (float) reqWidth,
                    (float) unscaledBitmap.getHeight() / (float) reqHeight);
            int desiredWidth = (int) ((float) unscaledBitmap.getWidth() / scale);
            int desiredHeight = (int) ((float) unscaledBitmap.getHeight() / scale);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap, desiredWidth, desiredHeight, true);

            // Maps the EXIF orientation tag to a clockwise rotation; any other tag value,
            // including the mirrored ones, and an unreadable file all give 0.
            int degree;
            try {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degree = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degree = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degree = 270;
                } else {
                    degree = 0;
                }
            } catch (IOException e) {
                Log.e("BitmapUtils", "Failed to get rotation: " + e.getMessage());
                degree = 0;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotatedBitmap ;
            // Rotation allocates a second full-size bitmap; if that runs out of memory, the
            // unrotated scaled bitmap is used instead.
            try {
                rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError ex) {
                Log.e("BitmapUtils", "Failed to rotate bitmap: " + ex.getMessage());
                rotatedBitmap = null;
            }

            Bitmap inputImage = scaledBitmap;
            if (rotatedBitmap != null) {
                inputImage = rotatedBitmap;
            }
            if (inputImage != null) {
                // The display is posted to the main thread while this thread goes on to
                // segmentation.
                outer.runOnUiThread(new BitmapDisplayTask(outer, inputImage));

                // With no segmenter yet, segmentation stays null and onPostExecute shows the
                // snapshot after a fixed delay instead of waiting for a result.
                if (outer.segmenter != null) {
                    GraphicOverlay overlay = outer.graphicOverlay;
                    int imageWidth = inputImage.getWidth();
                    int imageHeight = inputImage.getHeight();
                    Preconditions.checkArgument(imageWidth > 0, "image width must be positive");
                    Preconditions.checkArgument(imageHeight > 0, "image height must be positive");
                    // Size and mirroring are written under the same lock onDraw uses, and
                    // needsUpdate is raised so the next draw rebuilds the transform for this
                    // image's size.
                    synchronized (overlay.lock) {
                        overlay.imageWidth = imageWidth;
                        overlay.imageHeight = imageHeight;
                        overlay.mirrored = false;
                        overlay.needsUpdate = true;
                    }
                    overlay.postInvalidate();

                    // frameStartMs and the later detectorStartMs are handed to SuccessListener,
                    // which receives both timing marks.
                    FrameProcessorBase processor = (FrameProcessorBase) outer.segmenter;
                    long frameStartMs = SystemClock.elapsedRealtime();
                    long constructionStartMs = SystemClock.elapsedRealtime();
                    BitmapImage image = new BitmapImage(inputImage, 0);
                    int imageHeight2 = inputImage.getHeight();
                    int imageWidth2 = inputImage.getWidth();
                    // getAllocationByteCount reports the memory backing the bitmap and is used on
                    // releases after KITKAT; older releases fall back to getByteCount.
                    int byteCount = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? inputImage.getAllocationByteCount() : inputImage.getByteCount();
                    SelfieSegmentationEvent logger;
                    // The logger is created lazily once and then shared, guarded by the AppUtils
                    // class lock.
                    synchronized (AppUtils.class) {
                        Boolean enableFirelog = Boolean.TRUE;
                        Integer eventType = 1;
                        if (enableFirelog == null || eventType == null) {
                            StringBuilder missing = new StringBuilder();
                            if (enableFirelog == null) {
                                missing.append(" enableFirelog");
                            }
                            if (eventType == null) {
                                missing.append(" firelogEventType");
                            }
                            throw new IllegalStateException("Missing required properties:" + missing);
                        }
                        SelfieEventKey loggerOptions = new SelfieEventKey("vision-common", true, eventType.intValue());
                        synchronized (AppUtils.class) {
                            if (AppUtils.firelogCache == null) {
                                AppUtils.firelogCache = new FirelogCache();
                            }
                            logger = (SelfieSegmentationEvent) AppUtils.firelogCache.get(loggerOptions);
                        }
                    }
                    // constructionMs covers building the BitmapImage and looking up the logger.
                    long constructionMs = SystemClock.elapsedRealtime() - constructionStartMs;
                    s4_2 event = s4_2.INPUT_IMAGE_CONSTRUCTION;
                    long now = SystemClock.elapsedRealtime();
                    // Image construction stats are logged at most once every 30 seconds
                    if (logger.lastLogTimes.get(event) == null
                            || now - logger.lastLogTimes.get(event).longValue() > TimeUnit.SECONDS.toMillis(30L)) {
                        logger.lastLogTimes.put(event, now);
                        v3.j_2 infoBuilder = new v3.j_2(5);
                        infoBuilder.h = i4_2.BITMAP;
                        infoBuilder.g = m4_2.BITMAP;
                        // Masking with 0x7fffffff clears the sign bit so each logged value is
                        // non-negative; a value of -1 would be logged as 2147483647.
                        infoBuilder.i = Integer.valueOf(byteCount).intValue() & 0x7fffffff;
                        infoBuilder.k = Integer.valueOf(imageHeight2).intValue() & 0x7fffffff;
                        infoBuilder.j = Integer.valueOf(imageWidth2).intValue() & 0x7fffffff;
                        infoBuilder.f = Long.valueOf(constructionMs) & 0x7fffffffffffffffL;
                        infoBuilder.l = 0x7fffffff & Integer.valueOf(0).intValue();
                        n4_2 imageInfo = new n4_2(infoBuilder);
                        j6_2 eventBuilder = new j6_2(2);
                        eventBuilder.c = imageInfo;
                        a0_2 eventSupplier = new a0_2(eventBuilder, 0);
                        // The version comes from the logger's version task once that has
                        // succeeded, otherwise from LibraryVersion by the logger's library name.
                        String version = logger.versionTask.isSuccessful() ? logger.versionTask.getResult() : LibraryVersion.getInstance().getVersion(logger.libraryName);
                        Object sharedInstance = u7.g_2.b;
                        o_2.INSTANCE.execute(new u3.a_2(logger, eventSupplier, event, version));
                    }
                    // The success and failure listeners are attached here, before the task is
                    // stored, so the completion listener added later in onPostExecute runs after
                    // them.
                    Task task = ((SegmenterProcessor) processor).segmenter.process(image);
                    long detectorStartMs = SystemClock.elapsedRealtime();
                    task.addOnSuccessListener(processor.cancelToken, new SuccessListener(processor, frameStartMs, detectorStartMs, overlay, null, false))
                            .addOnFailureListener(processor.cancelToken, new FailureListener(processor, overlay));
                    segmentation = task;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The Handler is created on the main thread, so the snapshot runs there one second
            // after this task returns, or later, once the segmentation is done: a listener added
            // after the success and failure listeners runs after them.
            final ResultPreviewRunnable preview = new ResultPreviewRunnable(this);
            new Handler().postDelayed(segmentation == null ? preview : new Runnable() {
                @Override
                public void run() {
                    segmentation.addOnCompleteListener(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task done) {
                            preview.run();
                        }
                    });
                }
            }, 1000);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Writes the bitmap as PNG to the given file and returns the file's path, or an empty string
     * if opening or writing throws. setHasAlpha(true) keeps transparent pixels in the output, and
     * the quality value of 100 has no effect because PNG is lossless.
     */
    public String saveBitmap(Bitmap bitmap, File photo) {
        FileOutputStream fos;
        String savedPath = "";
        try {
            fos = new FileOutputStream(photo);
            try (fos) {
                bitmap.setHasAlpha(true);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                savedPath = photo.toString();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("msg1" + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("msg" + e.getMessage());
        }
        return savedPath;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_remove);


        previewView = findViewById(R.id.preview);
        doneView = findViewById(R.id.iv_done_cut);
        backButton = findViewById(R.id.back);
        graphicOverlay = findViewById(R.id.graphic_overlay);

        // False when the launching intent lacks the extra.
        fromEditScreen = getIntent().getBooleanExtra("FROM_EDIT_SCREEN_1", false);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        int orientation = getResources().getConfiguration().orientation;
        fromEditScreen = getIntent().getBooleanExtra("FROM_EDIT_SCREEN_1", false);
        // Requested early so an interstitial may already be loaded when done is pressed.
        loadInterstitialAd();
        final View rootLayout = this.findViewById(R.id.root);

        ViewTreeObserver vto = rootLayout.getViewTreeObserver();
        // Runs once: the listener removes itself on the first layout and only then starts
        // ImageLoadTask, so the root view has a real size by the time ResultPreviewRunnable
        // snapshots it.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                rootLayout.getWidth();
                rootLayout.getHeight();
                new BackgroundRemoveActivity.ImageLoadTask(BackgroundRemoveActivity.this).execute();
            }
        });

        // Every branch prepares the cut-out through SharedState.prepareBitmap and saves it as
        // imgTemp.png in app files, overwriting the copy written by ResultPreviewRunnable.
        doneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BitmapSaver saver = new BitmapSaver(getApplicationContext());
                // The saved path goes back to the caller under REMOVE_BG_PATH with RESULT_OK.
                if (fromEditScreen) {
                    Intent resultIntent = new Intent();
                    bitmap = SharedState.prepareBitmap(bitmap);
                    outputPath = saver.saveBitmap(bitmap, new File(getFilesDir(), "imgTemp.png"));
                    resultIntent.putExtra("REMOVE_BG_PATH", outputPath);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // adClickCount is shared through SharedState. The press that finds it at 3
                    // resets it to 0 and shows the interstitial if one is loaded; other presses
                    // only increment it. Starting from 0, the counts go 0 to 1, 1 to 2, 2 to 3,
                    // and the fourth press shows the ad.
                    if (SharedState.adClickCount == 3) {

                        SharedState.adClickCount = 0;

                        Intent intent = new Intent(getApplicationContext(), FreeCropingActivity.class);
                        bitmap = SharedState.prepareBitmap(bitmap);
                        outputPath = saver.saveBitmap(bitmap, new File(getFilesDir(), "imgTemp.png"));
                        intent.putExtra("E_PATH", outputPath);
                        startActivity(intent);

                            // The crop screen is started first; when no ad has loaded, the flow
                            // continues without one.
                            if (interstitialAd != null) {
                                interstitialAd.show(BackgroundRemoveActivity.this);
                            }

                        finish();
                    } else {
                        SharedState.adClickCount = SharedState.adClickCount + 1;
                        Intent intent = new Intent(getApplicationContext(), FreeCropingActivity.class);
                        bitmap = SharedState.prepareBitmap(bitmap);
                        outputPath = saver.saveBitmap(bitmap, new File(getFilesDir(), "imgTemp.png"));
                        intent.putExtra("E_PATH", outputPath);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });
        adContainer = findViewById(R.id.frmlay);
        LinearLayout bottomLayout = findViewById(R.id.fm_bottom);


        // Builds a native ad loader for google_native_id with a handler that receives bottomLayout
        // and adContainer. Each configuration call is wrapped on its own, so a RemoteException in
        // one step is logged and the remaining steps still run.
        String nativeAdId = getResources().getString(R.string.google_native_id);
        ve adClient = we.f.b;
        g7_2 loaderBuilder = (g7_2) new p6_2(adClient, this, nativeAdId, new rb()).d(this, false);
        NativeAdLoadedListener nativeAdHandler = new NativeAdLoadedListener(this, bottomLayout, this, adContainer);

        try {
            loaderBuilder.f3(new kn(nativeAdHandler));
        } catch (RemoteException e) {
            m0_2.k("Failed to add google native ad listener", e);
        }
        try {
            loaderBuilder.v3(new ji(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            m0_2.k("Failed to specify native ad options", e);
        }


        CutOutAdListener adListener = new CutOutAdListener(this);
        try {
            loaderBuilder.z3(new ce(adListener));
        } catch (RemoteException e) {
            m0_2.k("Failed to set AdListener.", e);
        }

        MenuAdListener menuAdListener = new MenuAdListener(this, bottomLayout);
        try {
            loaderBuilder.z3(new ce(menuAdListener));
        } catch (RemoteException e) {
            m0_2.k("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            // A failed build is logged and a second AdLoader is constructed, so adLoader is never
            // null at the load call below.
            adLoader = new AdLoader(this, loaderBuilder.a(), ke.a);
        } catch (RemoteException e) {
            m0_2.h("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new w8_2(new x8_2()), ke.a);
        }

        ef requestBuilder = new ef();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ff adRequest = new ff(requestBuilder);

        try {
            // A RemoteException here is only logged, leaving the screen without a native ad.
            adLoader.loader.B1(adLoader.requestFactory.a(adLoader.context, adRequest));

        } catch (RemoteException e) {
            m0_2.h("Failed to load ad.", e);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the segmenter created in onResume when the screen is destroyed.
        if (segmenter != null) {
            segmenter.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on pause; onResume builds a new processor rather than restarting this one.
        if (segmenter != null) {
            segmenter.stop();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any previous segmenter is stopped before being replaced, so an old one is never left
        // running beside the new one.
        if (segmenter != null) {
            segmenter.stop();
        }
        segmenter = new SegmenterProcessor(this, false);

    }


}
