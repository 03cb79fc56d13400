/*
 * Lets the user rub out parts of a cropped photo shown over a suit picture, then hands a snapshot
 * of the composed screen to the next editor. onCreate decodes the image named by the "free_crop"
 * extra and fits it to the area between the top and bottom bars. It then places an EraserView for
 * it, builds the working bitmaps in prepareEditImage, and only after that wires the tool buttons
 * in setupClickListeners. Those handlers reach straight into the view's undo stack, flip flags and
 * pixel arrays. findViews needs screenSize already set and starts LoadFiltersTask, which fills the
 * filter list off the main thread and attaches its adapter when done. The next and suit buttons
 * share the static SharedState.editorClickCount, so the interstitial loaded at start-up is shown,
 * when loaded, on every fourth press counted across both.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import app.editor.adapter.FilterAdapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import basic.NoneFilter;

import app.brush.BrushController;
import app.brush.BrushEventListener;
import app.brush.BrushItem;
import app.brush.BrushListAdapter;
import app.brush.SelectionListener;

import app.ui.DialogLayoutFactory;
import app.ui.DialogWindowUtils;

import filters.FilterItem;

import lut.FilterFactory;

import color.ColorConversion;
import color.ColorLut;

import base.BaseActivity;

import editor.listeners.EraserFilterTask;
import editor.listeners.ListItemHelper;

import helper.SharedState;
import eraser.EraserTouchListener;
import eraser.EraserView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.magicbrush.BrushMode;
import photo.music.video.menphoto.suiteditor.callerid.magicbrush.PhotoView;

public class EraserActivity extends BaseActivity implements FilterAdapter.FilterCallback, SelectionListener, BrushEventListener {
    /**
     * Static, so the composite made by the next button stays reachable after this activity
     * instance is gone; each press of that button replaces it.
     */
    public static Bitmap resultBitmap;
    public ImageView brushSize3Button;
    public ImageView brushSize4Button;
    /**
     * Created in onCreate and added to imageViewContainer; the undo, redo and tool handlers read
     * and write its undoStack, undoIndex, flipFlags, pixels and bitmaps directly.
     */
    public EraserView eraserView;
    /**
     * viewWidth and viewHeight are the free drawing area: the full screen width, and the screen
     * height minus topBarHeight and bottomBarHeight. The brush layer added in onItemSelected gets
     * the same size.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Size the decoded picture is scaled to in onCreate, so that it fits inside viewWidth by
     * viewHeight without changing its proportions.
     */
    public int scaledWidth;
    public int scaledHeight;
    public int topBarHeight;
    public int bottomBarHeight;
    /**
     * viewHeight divided by viewWidth; onCreate compares it with the picture's height-to-width
     * ratio to pick which side fills the area.
     */
    public double aspectRatio;
    public RelativeLayout eraserLayout;
    /**
     * Set in findViews from screenSize: mainWidth is the screen width and mainHeight the height
     * given to mainLayout, which equals the screen height. prepareEditImage fits the picture
     * against them.
     */
    public int mainWidth;
    public int mainHeight;
    /**
     * editBitmap is the working image drawn through editCanvas. copyBitmap is an untouched copy of
     * fittedBitmap, which onDestroy paints back before replaying erase strokes. After
     * prepareEditImage, sourceBitmap refers to the same object as editBitmap.
     */
    public Bitmap editBitmap;
    public Bitmap copyBitmap;
    public Bitmap sourceBitmap;
    /**
     * The picture at its fitted size; when prepareEditImage needs no redraw it is the same object
     * as the sourceBitmap it started from.
     */
    public Bitmap fittedBitmap;
    public Canvas editCanvas;
    public Point screenSize;
    public RelativeLayout imageViewContainer;
    public RelativeLayout mainLayout;
    public ImageView redoButton;
    public ImageView undoButton;
    public FilterAdapter filterAdapter;
    public ImageView nextButton;
    public LinearLayout suitLayout;
    public LinearLayout zoomLayout;
    public LinearLayout eraseModeLayout;
    public ImageView suitImageView;
    /**
     * True only when prepareEditImage drew the picture into a new bitmap of the target size; the
     * next button then composites through an alpha mask instead of copying editBitmap.
     */
    public boolean isResized;
    public FilterItem defaultFilter;
    public ProgressDialog progressDialog;
    public Dialog exitDialog;
    public RecyclerView colorMagicRecycler;
    public File cacheFile;
    /**
     * Set by AdLoadCallback on success and cleared on failure, so every caller checks it for null
     * before showing.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created on the first brush selection and reused for every later one.
     */
    public BrushController brushController;
    public LinearLayout btnFilter;
    public RecyclerView eraseFiltersList;
    public RecyclerView bgFiltersList;
    public ImageView eraseButton;
    public ImageView unEraseButton;
    public ImageView brushSize1Button;
    public ImageView brushSize2Button;
    /**
     * Filled by LoadFiltersTask on its background thread and handed to filterAdapter there.
     */
    public final List<FilterItem> filterItems = new LinkedList<>();
    /**
     * Parallel lists: the path at index i was drawn with the stroke width at index i, and
     * onDestroy replays them in that order. The redo pair follows the same rule. prepareEditImage
     * empties all four.
     */
    public final ArrayList<Path> erasePaths = new ArrayList<>();
    public final ArrayList<Path> redoPaths = new ArrayList<>();
    public final Vector<Integer> eraseStrokeWidths = new Vector<>();
    public final Vector<Integer> redoStrokeWidths = new Vector<>();

    /**
     * Static helper. When visible is true it shows a new non-cancelable spinner, replacing
     * whatever dialog the field held. Otherwise it dismisses the current one only if it exists and
     * is still showing, so hiding twice, or before any show, does nothing.
     */
    public static void setProgressVisible(EraserActivity activity, boolean visible) {
        ProgressDialog progressDialog;
        if (visible) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage("Please Wait..");
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            return;
        }

        progressDialog = activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Stamps the chosen brush along strokes made on the picture. The brush layer lies over
     * eraserView and takes its strokes until another tool replaces eraserView's touch listener.
     */
    @Override
    public void onItemSelected(BrushItem brush) {
        // The brush layer is built once, sized like eraserView and added over it in
        // imageViewContainer. This activity is the controller's listener, so its brush callbacks
        // arrive in the empty methods near the end.
        if (brushController == null) {
            PhotoView photoView = new PhotoView(this);
            imageViewContainer.addView(photoView, new ViewGroup.LayoutParams(viewWidth, viewHeight));
            brushController = new BrushController(new BrushController.BrushControllerArgs(this, photoView), null);
            brushController.listener = this;
        }
        brushController.brushView.setBrush(brush);
        // Mode 4 is the same mode the zoom, filter and next buttons set. eraserView's touches then
        // go to the brush view, so strokes stamp the brush until erase mode, unerase or another
        // tool changes the listener.
        eraserView.setMode(4);
        eraserView.setOnTouchListener(brushController.brushView);
    }

    /**
     * Initialises the ads SDK with an empty completion callback and asks for one interstitial
     * straight away. The result arrives later through AdLoadCallback, so until then interstitialAd
     * stays null and the buttons skip showing it.
     */
    public final void loadInterstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.google_interstitial_id), adRequest, new AdLoadCallback());
    }

    /**
     * Receives the outcome of the single load in loadInterstitialAd and stores it on the enclosing
     * activity.
     */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        public final EraserActivity activity = EraserActivity.this;

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // A failed load leaves no ad to show; no new load is started here.
            EraserActivity.this.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The ad's full-screen events go to an EraserAdListener built with this callback.
            EraserActivity.this.interstitialAd = ad;
            ad.setFullScreenContentCallback(new EraserAdListener(this));
        }
    }

    /**
     * Wires the toolbar. The undo, next, redo, zoom and suit handlers first hide eraserLayout and
     * both filter lists. The erase-mode and filter buttons instead toggle their own panel, and the
     * sub-buttons leave the panels as they are.
     */
    @SuppressWarnings("unchecked")
    public final void setupClickListeners() {
        // Undo steps undoIndex back by one and paints the snapshot at the new index into
        // pixelBitmap. With undoIndex 3, the index becomes 2, flipFlags[3] tells whether step 3
        // was a flip, and undoStack[2] is restored. At index 0 or with an empty stack nothing is
        // restored.
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserLayout.setVisibility(View.GONE);
                eraseFiltersList.setVisibility(View.GONE);
                bgFiltersList.setVisibility(View.GONE);
                EraserView view = EraserActivity.this.eraserView;
                Log.d(view.TAG, "Undo");
                // Runs before the stack checks below, so any change it makes to undoStack or
                // undoIndex is already in place when they are read.
                view.commitPending();
                if (view.undoStack != null && view.undoStack.size() > 0 && view.undoIndex > 0) {
                    int nextIdx = --view.undoIndex;
                    // The step being undone was a flip: flip the base bitmap back
                    if ((Boolean) view.flipFlags.get(nextIdx + 1)) {
                        Matrix flipMatrix = new Matrix();
                        flipMatrix.preScale(-1.0f, 1.0f);
                        // Mirroring with an x scale of -1 twice gives back the original, so one
                        // flip serves both to undo and to redo a flip step; pixels is refilled so
                        // it matches the new baseBitmap.
                        view.baseBitmap = Bitmap.createBitmap(view.baseBitmap, 0, 0, view.baseBitmap.getWidth(), view.baseBitmap.getHeight(), flipMatrix, true);
                        view.baseBitmap.getPixels(view.pixels, 0, view.baseBitmap.getWidth(), 0, 0, view.baseBitmap.getWidth(), view.baseBitmap.getHeight());
                    }
                    // The snapshot array is read with bitmapWidth as its row stride, so it must
                    // hold bitmapWidth times bitmapHeight pixels.
                    view.pixelBitmap.setPixels((int[]) view.undoStack.get(view.undoIndex), 0, view.bitmapWidth, 0, 0, view.bitmapWidth, view.bitmapHeight);
                    view.invalidate();
                }
                // Same rule as updateUndoButtonState: enabled and opaque when the view can undo,
                // otherwise disabled and dimmed to 0.3 alpha.
                if (EraserActivity.this.eraserView.canUndo()) {
                    undoButton.setEnabled(true);
                    undoButton.setAlpha(1.0f);
                } else {
                    undoButton.setEnabled(false);
                    undoButton.setAlpha(0.3f);
                }
                // Moving the index back opens a step to redo, so the redo button's state is
                // recomputed as well.
                EraserActivity.this.updateRedoButtonState();
            }
        });
        // Leaves the drawing tools, builds resultBitmap from the edited image, saves a PNG
        // snapshot of the whole mainLayout to the cache file, and opens MagicEditActivity with
        // that file's path.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserLayout.setVisibility(View.GONE);
                eraseFiltersList.setVisibility(View.GONE);
                bgFiltersList.setVisibility(View.GONE);
                // Touches return to mode 4 with a fresh EraserTouchListener, so the brush layer
                // stops receiving strokes before the snapshot is taken.
                eraserView.setMode(4);
                eraserView.setOnTouchListener(new EraserTouchListener());
                // A fixed file name inside a Cache folder under the app cache directory, so each
                // press overwrites the previous snapshot.
                File file = new File(EraserActivity.this.getCacheDir().getAbsolutePath(), "Cache");
                if (!file.exists()) {
                    file.mkdirs();
                }
                EraserActivity.this.cacheFile = new File(file.getPath() + File.separator + "man_123.jpg");
                if (isResized) {
                    // Two-pass mask. output starts opaque white, and DST_OUT with editBitmap
                    // leaves it opaque only where editBitmap is transparent. Drawing output over
                    // the source with DST_OUT then removes those areas. A pixel with edit alpha 0
                    // gives mask alpha 255 and result alpha 0; edit alpha 255 gives mask alpha 0
                    // and keeps the source pixel.
                    Bitmap output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
                    Canvas canvas = new Canvas(output);
                    Paint paint = new Paint();
                    paint.setColor(Color.argb(255, 255, 255, 255));
                    // These rectangles stretch editBitmap over the whole source size in case their
                    // dimensions differ.
                    Rect src = new Rect(0, 0, editBitmap.getWidth(), editBitmap.getHeight());
                    Rect dest = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
                    canvas.drawRect(dest, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    canvas.drawBitmap(editBitmap, src, dest, paint);
                    resultBitmap = null;
                    resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
                    Canvas canvas2 = new Canvas(resultBitmap);
                    canvas2.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                    Paint paint2 = new Paint();
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    canvas2.drawBitmap(output, 0.0f, 0.0f, paint2);
                    // The mask is only needed for the composite above, so its memory is released
                    // at once.
                    if (output != null && !output.isRecycled()) {
                        output.recycle();
                    }
                } else {
                    resultBitmap = null;
                    // Without resizing, editBitmap already has the final size, so a mutable copy
                    // of it is enough.
                    resultBitmap = editBitmap.copy(editBitmap.getConfig(), true);
                }
                // The saved file is what mainLayout currently shows, picture and suit together,
                // taken from its drawing cache rather than from resultBitmap.
                mainLayout.setDrawingCacheEnabled(true);
                Bitmap mainFrame = mainLayout.getDrawingCache();
                try {
                    // For PNG the quality argument of 100 has no effect, since the format is
                    // lossless. A failure to open or write the file is only logged, and the next
                    // screen is not opened.
                    FileOutputStream out = new FileOutputStream(cacheFile);
                    mainFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // Every fourth time an interstitial is shown as well
                    if (SharedState.editorClickCount == 3) {
                        // The counter reads 3 after three earlier counted presses of this button
                        // or the suit button. It resets, and the ad, if loaded, is shown after the
                        // next screen has been started.
                        SharedState.editorClickCount = 0;
                        EraserActivity.this.startActivity(new Intent(EraserActivity.this, MagicEditActivity.class).putExtra("bitmap", cacheFile.getAbsolutePath()));
                        if (EraserActivity.this.interstitialAd != null) {
                            EraserActivity.this.interstitialAd.show(EraserActivity.this);
                        }
                    } else {
                        // Counts presses from 0 up to 3; the suit button advances the same shared
                        // counter.
                        SharedState.editorClickCount++;
                        EraserActivity.this.startActivity(new Intent(EraserActivity.this, MagicEditActivity.class).putExtra("bitmap", cacheFile.getAbsolutePath()));
                    }
                } catch (FileNotFoundException e) {
                    Log.d("TAG", "File not found: " + e.getMessage());
                } catch (IOException e) {
                    Log.d("TAG", "Error accessing file: " + e.getMessage());
                }
            }
        });
        // Redo moves undoIndex forward by one and restores that snapshot. With 5 snapshots and
        // undoIndex 2, the index becomes 3, flipFlags[3] decides whether baseBitmap is mirrored
        // again, and undoStack[3] is painted. At index 4 nothing changes.
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserLayout.setVisibility(View.GONE);
                eraseFiltersList.setVisibility(View.GONE);
                bgFiltersList.setVisibility(View.GONE);
                EraserView view = EraserActivity.this.eraserView;
                Log.d(view.TAG, "Redo");
                view.commitPending();
                if (view.undoStack != null && view.undoStack.size() > 0 && view.undoIndex < view.undoStack.size() - 1) {
                    int nextIdx = ++view.undoIndex;
                    // The step being redone was a flip: flip the base bitmap again
                    if ((Boolean) view.flipFlags.get(nextIdx)) {
                        Matrix flipMatrix = new Matrix();
                        flipMatrix.preScale(-1.0f, 1.0f);
                        view.baseBitmap = Bitmap.createBitmap(view.baseBitmap, 0, 0, view.baseBitmap.getWidth(), view.baseBitmap.getHeight(), flipMatrix, true);
                        view.baseBitmap.getPixels(view.pixels, 0, view.baseBitmap.getWidth(), 0, 0, view.baseBitmap.getWidth(), view.baseBitmap.getHeight());
                    }
                    view.pixelBitmap.setPixels((int[]) view.undoStack.get(view.undoIndex), 0, view.bitmapWidth, 0, 0, view.bitmapWidth, view.bitmapHeight);
                    view.invalidate();
                }
                // Both buttons are refreshed, because moving forward can enable undo and can end
                // redo.
                EraserActivity.this.updateUndoButtonState();
                EraserActivity.this.updateRedoButtonState();
            }
        });
        // Returns eraserView to mode 4 with a fresh EraserTouchListener, taking touches away from
        // the brush layer if it had them.
        zoomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserLayout.setVisibility(View.GONE);
                eraseFiltersList.setVisibility(View.GONE);
                bgFiltersList.setVisibility(View.GONE);
                eraserView.setMode(4);
                eraserView.setOnTouchListener(new EraserTouchListener());
            }
        });
        // Switches to mode 0 with no touch listener and toggles the eraser options panel. The
        // sub-buttons are reset so that erase is the selected one.
        eraseModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserView.setMode(0);
                eraserView.setOnTouchListener(null);
                if (eraserLayout.getVisibility() == View.VISIBLE) {
                    eraserLayout.setVisibility(View.GONE);
                } else {
                    eraserLayout.setVisibility(View.VISIBLE);
                }
                eraseFiltersList.setVisibility(View.GONE);
                bgFiltersList.setVisibility(View.GONE);
                eraseModeLayout.setSelected(false);
                EraserActivity.this.resetEraseModeSelection();
                eraseButton.setSelected(true);
                eraseModeLayout.setSelected(true);
            }
        });
        // Opens SuitActivity with request code 114, which onActivityResult handles. The shared
        // counter works as for the next button: at 3 it resets to 0 and the ad is shown if loaded;
        // otherwise it is incremented.
        suitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserLayout.setVisibility(View.GONE);
                eraseFiltersList.setVisibility(View.GONE);
                bgFiltersList.setVisibility(View.GONE);
                int count = SharedState.editorClickCount;
                if (count == 3) {
                    SharedState.editorClickCount = 0;
                    EraserActivity.this.startActivityForResult(new Intent(EraserActivity.this, SuitActivity.class), 114);
                    if (EraserActivity.this.interstitialAd != null) {
                        EraserActivity.this.interstitialAd.show(EraserActivity.this);
                    }
                } else {
                    SharedState.editorClickCount = ++count;
                    EraserActivity.this.startActivityForResult(new Intent(EraserActivity.this, SuitActivity.class), 114);
                }
            }
        });
        // Moves eraserView to mode 4 with a fresh EraserTouchListener, toggles the filter list and
        // closes the other panels.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserView.setMode(4);
                eraserView.setOnTouchListener(new EraserTouchListener());
                if (eraseFiltersList.getVisibility() == View.VISIBLE) {
                    eraseFiltersList.setVisibility(View.GONE);
                } else {
                    eraseFiltersList.setVisibility(View.VISIBLE);
                }
                eraserLayout.setVisibility(View.GONE);
                bgFiltersList.setVisibility(View.GONE);
            }
        });
        // Selects mode 0 and marks only the erase sub-button; the current touch listener is kept.
        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserView.setMode(0);
                EraserActivity.this.resetEraseModeSelection();
                eraseButton.setSelected(true);
            }
        });
        // Mode 1 with the touch listener removed, so touches reach eraserView's own handling; only
        // the unerase sub-button stays selected.
        unEraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraserView.setMode(1);
                eraserView.setOnTouchListener(null);
                EraserActivity.this.resetEraseModeSelection();
                unEraseButton.setSelected(true);
            }
        });
        // The four size buttons set erase offsets of 40, 60, 80 and 100. Each one clears the
        // others first, so a single size shows as selected.
        brushSize1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBrushSizeSelection();
                eraserView.setEraseOffset(40);
                brushSize1Button.setSelected(true);
            }
        });
        brushSize2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBrushSizeSelection();
                eraserView.setEraseOffset(60);
                brushSize2Button.setSelected(true);
            }
        });
        brushSize3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBrushSizeSelection();
                eraserView.setEraseOffset(80);
                brushSize3Button.setSelected(true);
            }
        });
        brushSize4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetBrushSizeSelection();
                eraserView.setEraseOffset(100);
                brushSize4Button.setSelected(true);
            }
        });
    }

    /**
     * Needs screenSize set beforehand, since mainLayout's height and mainWidth come from it. It
     * also starts the background filter loading as its last step.
     */
    public final void findViews() {
        this.suitImageView = findViewById(R.id.iv_suit);
        this.imageViewContainer = findViewById(R.id.rl_image_view_container);
        this.mainLayout = findViewById(R.id.rl_main);
        this.eraseFiltersList = findViewById(R.id.rv_filters_erase);
        this.bgFiltersList = findViewById(R.id.rv_bg_li);
        this.undoButton = findViewById(R.id.iv_undo);
        this.zoomLayout = findViewById(R.id.iv_zoom);
        this.eraseModeLayout = findViewById(R.id.iv_erase);
        this.redoButton = findViewById(R.id.iv_redo);
        this.nextButton = findViewById(R.id.img_next);
        this.suitLayout = findViewById(R.id.li_suit);
        this.btnFilter = findViewById(R.id.btn_filter);

        this.eraseButton = findViewById(R.id.erase_sub_button);
        this.unEraseButton = findViewById(R.id.unerase_sub_button);
        this.brushSize1Button = findViewById(R.id.brush_size_1_button);
        this.brushSize2Button = findViewById(R.id.brush_size_2_button);
        this.brushSize3Button = findViewById(R.id.brush_size_3_button);
        this.brushSize4Button = findViewById(R.id.brush_size_4_button);
        this.eraserLayout = findViewById(R.id.eraser_layout);

        colorMagicRecycler = findViewById(R.id.recyclerViewColorMagic);

        // The brush list scrolls horizontally.
        colorMagicRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorMagicRecycler.setHasFixedSize(true);
        // The adapter gets this activity as its SelectionListener, so a tapped brush arrives in
        // onItemSelected.
        BrushListAdapter brushAdapter = new BrushListAdapter(getApplicationContext(), this);
        colorMagicRecycler.setAdapter(brushAdapter);

        // mainLayout is forced to the full screen height, and mainHeight reads that value back.
        this.mainLayout.getLayoutParams().height = this.screenSize.y;
        this.mainWidth = this.screenSize.x;
        this.mainHeight = this.mainLayout.getLayoutParams().height;
        // AsyncTask has to be started on the main thread, which holds here because findViews runs
        // from onCreate.
        new LoadFiltersTask().execute();
    }

    /**
     * Clears the selected state on all four size buttons before the handler marks one.
     */
    public void resetBrushSizeSelection() {
        this.brushSize1Button.setSelected(false);
        this.brushSize2Button.setSelected(false);
        this.brushSize3Button.setSelected(false);
        this.brushSize4Button.setSelected(false);
    }

    public void resetEraseModeSelection() {
        eraseButton.setSelected(false);
        unEraseButton.setSelected(false);
    }

    /**
     * Builds the working bitmaps from sourceBitmap. The picture is fitted to mainWidth when wider
     * than tall and to mainHeight otherwise, keeping its proportions; a square picture takes the
     * height branch. It is redrawn only when neither target side exceeds the current size, so it
     * is never enlarged here.
     */
    public void prepareEditImage() {
        this.isResized = false;
        // The previous fitted and edit bitmaps are released before new ones are made.
        if (this.fittedBitmap != null) {
            this.fittedBitmap.recycle();
            this.fittedBitmap = null;
        }
        if (this.editBitmap != null) {
            this.editBitmap.recycle();
            this.editBitmap = null;
        }
        this.editCanvas = null;

        float bitmapWidth = (float) this.sourceBitmap.getWidth();
        float bitmapHeight = (float) this.sourceBitmap.getHeight();
        float targetWidth;
        float targetHeight;
        // Example on a 1080 by 2340 screen: a 1080 by 810 picture is wider than tall, so the
        // target is 1080 by 810, and it is redrawn at scale 1 with isResized set. A 915 by 1830
        // picture takes the height branch and gives 1170 by 2340; 1170 exceeds 915, so the picture
        // is used as it is.
        if (bitmapWidth > bitmapHeight) {
            targetWidth = (float) this.mainWidth;
            targetHeight = targetWidth * bitmapHeight / bitmapWidth;
        } else {
            targetHeight = (float) this.mainHeight;
            targetWidth = targetHeight * bitmapWidth / bitmapHeight;
        }
        Bitmap fitted;
        if (!(targetWidth > bitmapWidth) && !(targetHeight > bitmapHeight)) {
            fitted = Bitmap.createBitmap((int) targetWidth, (int) targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(fitted);
            float scale = targetWidth / bitmapWidth;
            Matrix matrix = new Matrix();
            // In both branches scale maps the height exactly onto targetHeight, so this vertical
            // offset comes to zero apart from rounding.
            matrix.postTranslate(0.0f, (targetHeight - bitmapHeight * scale) / 2.0f);
            // preScale after postTranslate makes the scaling apply to the picture first and the
            // shift after it.
            matrix.preScale(scale, scale);
            Paint paint = new Paint();
            // Bilinear filtering smooths the downscaled pixels.
            paint.setFilterBitmap(true);
            canvas.drawBitmap(this.sourceBitmap, matrix, paint);
            this.isResized = true;
        } else {
            fitted = this.sourceBitmap;
        }
        this.fittedBitmap = fitted;
        // copyBitmap is a mutable ARGB_8888 copy kept as the clean original; editBitmap starts as
        // a drawing of it on a fresh canvas.
        this.copyBitmap = fitted.copy(Bitmap.Config.ARGB_8888, true);
        this.editBitmap = Bitmap.createBitmap(this.copyBitmap.getWidth(), this.copyBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.editCanvas = new Canvas(this.editBitmap);
        this.editCanvas.drawBitmap(this.copyBitmap, 0.0f, 0.0f, null);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        new BitmapShader(this.editBitmap, tileMode, tileMode);
        this.mainLayout.post(new Runnable() {
            @Override
            public void run() {
                // Only reads the layout's size and position; the values are not used
                mainLayout.getMeasuredHeight();
                mainLayout.getMeasuredWidth();
                mainLayout.getX();
                int cx = mainLayout.getWidth() / 2;
                mainLayout.getY();
                int cy = mainLayout.getHeight() / 2;
            }
        });
        // The suit picture is loaded from the path kept in SharedState.imagePath.
        this.suitImageView.setImageBitmap(BitmapFactory.decodeFile(SharedState.imagePath));
        // A new picture starts with an empty stroke history, so undo and redo are disabled and
        // both path and width pairs are cleared.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.erasePaths.clear();
        this.eraseStrokeWidths.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        // From here on sourceBitmap and editBitmap are one object, so the next button's size reads
        // from sourceBitmap give editBitmap's size.
        this.sourceBitmap = this.editBitmap;
    }

    /**
     * Redo is possible when undoIndex is below the last stack index. With 5 snapshots, index 2
     * enables the button; index 4 disables it and dims it to 0.3 alpha.
     */
    public void updateRedoButtonState() {
        EraserView view = this.eraserView;
        boolean canRedo = false;
        if (view.undoStack != null && view.undoStack.size() > 0 && view.undoIndex < view.undoStack.size() - 1) {
            canRedo = true;
        }

        if (canRedo) {
            this.redoButton.setEnabled(true);
            this.redoButton.setAlpha(1.0f);
            return;
        }
        this.redoButton.setEnabled(false);
        this.redoButton.setAlpha(0.3f);
    }

    /**
     * The enabled state comes from eraserView.canUndo; when that is false the button is disabled
     * and dimmed to 0.3 alpha.
     */
    public void updateUndoButtonState() {
        if (this.eraserView.canUndo()) {
            this.undoButton.setEnabled(true);
            this.undoButton.setAlpha(1.0f);
            return;
        }
        this.undoButton.setEnabled(false);
        this.undoButton.setAlpha(0.3f);
    }

    /**
     * Request code 114 is the suit picker started by suitLayout. On success the "suit" extra holds
     * a file path, and its decoded image replaces the suit picture. Other codes and cancelled
     * results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 114:
                if (resultCode == RESULT_OK) {
                    final String suitPath = data.getStringExtra("suit");
                    suitImageView.setImageBitmap(BitmapFactory.decodeFile(suitPath));
                }
                break;
        }
    }

    /**
     * Each back press builds and shows a new dialog instead of closing the screen. Yes opens
     * MainActivity and finishes this one; no only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        // Exit confirmation, wrapping its content and centred horizontally. Because it is not
        // cancelable, only the yes or no buttons close it.
        this.exitDialog = new Dialog(this);
        WindowManager.LayoutParams layoutParams = DialogLayoutFactory.createLayoutParams(this.exitDialog, R.layout.dialog_exit);
        DialogWindowUtils.copyWindowAttributes(this.exitDialog, layoutParams);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.exitDialog.getWindow().setAttributes(layoutParams);
        this.exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.exitDialog.setCancelable(false);
        this.exitDialog.show();
        TextView exit = this.exitDialog.findViewById(R.id.txt_yes);
        TextView cancelExit = this.exitDialog.findViewById(R.id.txt_no);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EraserActivity.this.exitDialog.dismiss();
                EraserActivity.this.startActivity(new Intent(EraserActivity.this, MainActivity.class));
                EraserActivity.this.finish();
            }
        });
        cancelExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
    }

    /**
     * Order matters here: screenSize before findViews, the scaled source before EraserView, and
     * EraserView plus the working bitmaps before setupClickListeners, whose handlers use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);

        loadInterstitialAd();
        // The sizes below depend on portrait metrics.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        try {
            new Path();
            screenSize = new Point();
            Display display = getWindowManager().getDefaultDisplay();
            display.getSize(this.screenSize);
            findViews();
            // The image to edit is named by the "free_crop" extra. A missing or unreadable file
            // decodes to null, and the size reads below then throw into the catch.
            this.sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("free_crop"));
            float density = getResources().getDisplayMetrics().density;
            // The bars are 110 and 60 density-independent units converted to pixels; at density 3
            // that gives 330 and 180.
            this.topBarHeight = (int) (110.0d * density);
            this.bottomBarHeight = (int) (density * 60.0d);
            this.viewWidth = getResources().getDisplayMetrics().widthPixels;
            this.viewHeight = getResources().getDisplayMetrics().heightPixels - this.topBarHeight;
            this.viewHeight -= this.bottomBarHeight;
            // Example: 1080 by 2340 pixels at density 3 gives viewHeight 2340 minus 510, which is
            // 1830, and aspectRatio about 1.69. A 2000 by 1500 photo has ratio 0.75, below that,
            // so it becomes 1080 wide and 810 high. A 1500 by 3000 photo has ratio 2 and becomes
            // 915 by 1830.
            this.aspectRatio = ((double) this.viewHeight) / ((double) this.viewWidth);
            double height = this.sourceBitmap.getHeight();
            double width = this.sourceBitmap.getWidth();
            // Fit the picture into the free area while keeping its proportions
            if (height / width < this.aspectRatio) {
                this.scaledWidth = this.viewWidth;
                this.scaledHeight = (int) ((height / width) * this.scaledWidth);
            } else {
                this.scaledHeight = this.viewHeight;
                this.scaledWidth = (int) ((width / height) * this.scaledHeight);
            }
            // Scaled without filtering, so each pixel is picked by nearest neighbour.
            this.sourceBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.scaledWidth, this.scaledHeight, false);
            // The view receives both the picture size and the larger area it sits in.
            this.eraserView = new EraserView(this, this.sourceBitmap, this.scaledWidth, this.scaledHeight, this.viewWidth, this.viewHeight);
            this.eraserView.setLayoutParams(new ViewGroup.LayoutParams(this.viewWidth, this.viewHeight));
            this.imageViewContainer.addView(this.eraserView);
            this.eraserView.setMode(4);
            prepareEditImage();
            setupClickListeners();
        } catch (Exception e) {
            // Setup failed, so the screen closes and the one before it shows again.
            finish();
        }
    }

    /**
     * Repaints editBitmap from copyBitmap, then replays each recorded erase path with a
     * transparent colour in SRC mode. That writes transparency along the stroke at its stored
     * width. The bitmaps are released only after this replay, because it reads copyBitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen whose setup failed has no edit image to redraw.
        if (this.editCanvas != null) {
            this.editCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.editCanvas.drawBitmap(this.copyBitmap, 0.0f, 0.0f, null);
            for (int i = 0; i < erasePaths.size(); i++) {
                int size = this.eraseStrokeWidths.get(i).intValue();
                Paint paint = new Paint();
                paint.setColor(0);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                paint.setStrokeWidth((float) size);
                this.editCanvas.drawPath(this.erasePaths.get(i), paint);
            }
        }
        if (this.copyBitmap != null) {
            this.copyBitmap.recycle();
            this.copyBitmap = null;
        }
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (this.fittedBitmap != null) {
            this.fittedBitmap.recycle();
            this.fittedBitmap = null;
        }
        if (this.editBitmap != null) {
            this.editBitmap.recycle();
            this.editBitmap = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Brush controller callbacks; this screen does nothing in response to any of them.
     */
    @Override
    public void onModeStart(BrushMode mode) {

    }

    @Override
    public void onModeItemChanged(BrushMode mode, int position) {

    }

    @Override
    public void onBrushSelected(int brushResId) {

    }

    @Override
    public void onDrawingCountChanged(BrushMode mode, int count) {

    }

    @Override
    public void onModeReset(BrushMode mode) {

    }

    /**
     * Builds the filter list off the main thread and attaches it on the main thread when done. The
     * three builders are reused, and each build reads the builder's current drawableId, so an id
     * has to be set just before its build call.
     */
    public class LoadFiltersTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            EraserActivity eraserActivity = EraserActivity.this;
            Resources resources = eraserActivity.getResources();
            // xyzBuilder and haldBuilder share the RGB to XYZ conversion, and only haldBuilder
            // uses the HALD lookup layout; guessAxesBuilder uses GUESS_AXES.
            FilterFactory.Builder xyzBuilder = new FilterFactory.Builder().setConversion(ColorConversion.Type.RGB_TO_XYZ);
            xyzBuilder.resources = resources;
            FilterFactory.Builder haldBuilder = new FilterFactory.Builder().setConversion(ColorConversion.Type.RGB_TO_XYZ);
            haldBuilder.resources = resources;
            haldBuilder.lutType = ColorLut.LutType.HALD;
            // The plain "none" item is added first, ahead of every builder-made entry.
            eraserActivity.filterItems.add(new FilterItem("none", new NoneFilter(7)));
            FilterFactory.Builder guessAxesBuilder = new FilterFactory.Builder().setConversion(ColorConversion.Type.GUESS_AXES);
            guessAxesBuilder.resources = resources;
            guessAxesBuilder.drawableId = R.drawable.sqr_1;
            ListItemHelper.addEntry("Brl", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_2;
            ListItemHelper.addEntry("Brl2", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_3;
            ListItemHelper.addEntry("Drama", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_8;
            ListItemHelper.addEntry("Dew", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_9;
            ListItemHelper.addEntry("Faded Glow", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_10;
            ListItemHelper.addEntry("VNYL3", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_12;
            ListItemHelper.addEntry("Morning", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_13;
            ListItemHelper.addEntry("Halftone Dots", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_15;
            ListItemHelper.addEntry("Bright", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_18;
            ListItemHelper.addEntry("Haze", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_22;
            ListItemHelper.addEntry("VHS2", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_23;
            ListItemHelper.addEntry("BRL3", guessAxesBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_28;
            ListItemHelper.addEntry("BRL4", guessAxesBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.filter_square_8_02;
            ListItemHelper.addEntry("Miracle", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.filter_square_8_03;
            ListItemHelper.addEntry("White", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.filter_square_8_05;
            ListItemHelper.addEntry("Snow", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.filter_square_8_08;
            ListItemHelper.addEntry("Latte", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.filter_square_8_09;
            ListItemHelper.addEntry("Vintage", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.sqr10_natural;
            ListItemHelper.addEntry("Natural", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.sqr19_warm;
            ListItemHelper.addEntry("Warm", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.sqr20_young;
            ListItemHelper.addEntry("Young", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.effect_00005;
            ListItemHelper.addEntry("Bright", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.effect_00008;
            ListItemHelper.addEntry("Grape", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.effect_00007;
            ListItemHelper.addEntry("Mono", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.effect_00010;
            ListItemHelper.addEntry("Circus", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.effect_00018;
            ListItemHelper.addEntry("Lomo", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.filter_wide_4_02;
            ListItemHelper.addEntry("wide", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.glossau;
            ListItemHelper.addEntry("glossau", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.horrorblue;
            ListItemHelper.addEntry("horrorblue", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.kodak_elite_chrome_400;
            ListItemHelper.addEntry("kodak elite chrome", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.kodak_elite_color_400;
            ListItemHelper.addEntry("kodak elite color", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.kodak_kodachrome_64_generic;
            ListItemHelper.addEntry("kodak kodachrome generic", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.kodak_portra_160_4;
            ListItemHelper.addEntry("kodak portra", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.kodak_portra_400_nc_4;
            FilterItem filterItem = new FilterItem("Ginkgo", xyzBuilder.build());
            eraserActivity.filterItems.add(filterItem);
            xyzBuilder.drawableId = R.drawable.indoxides;
            ListItemHelper.addEntry("indoxides", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.ilford_hp5_plus_400;
            ListItemHelper.addEntry("Ilford plus", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.effect_00009;
            ListItemHelper.addEntry("Time", xyzBuilder.build(), eraserActivity.filterItems);
            guessAxesBuilder.drawableId = R.drawable.sqr_30;
            ListItemHelper.addEntry("B & W", guessAxesBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.ilford_xp2;
            ListItemHelper.addEntry("ilford xp2", xyzBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.futuristicbleak4;
            ListItemHelper.addEntry("futuristicbleak4", xyzBuilder.build(), eraserActivity.filterItems);
            haldBuilder.drawableId = R.drawable.filter_hald_8_04;
            ListItemHelper.addEntry("hald", haldBuilder.build(), eraserActivity.filterItems);
            xyzBuilder.drawableId = R.drawable.effect_00009;
            FilterItem filterItem2 = new FilterItem("Slvr1", xyzBuilder.build());
            eraserActivity.filterItems.add(filterItem2);
            // The bundled preview picture is decoded once here and passed to the adapter together
            // with the list.
            Bitmap previewBitmap = BitmapFactory.decodeResource(eraserActivity.getResources(), R.drawable.effect_pic);
            xyzBuilder.drawableId = R.drawable.indoxides;
            // defaultFilter is built from the same indoxides texture as the list entry but is kept
            // apart and never added to filterItems.
            eraserActivity.defaultFilter = new FilterItem("indoxides", xyzBuilder.build());
            new EraserFilterTask(eraserActivity);
            eraserActivity.filterAdapter = new FilterAdapter(eraserActivity.filterItems, previewBitmap, eraserActivity, eraserActivity);
            return null;
        }

        /**
         * Runs on the main thread, where the RecyclerView may be touched; the adapter built in the
         * background is attached only here.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EraserActivity.this);
            // The filter list scrolls horizontally.
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            EraserActivity.this.eraseFiltersList.setLayoutManager(linearLayoutManager);
            EraserActivity.this.eraseFiltersList.setHasFixedSize(true);
            EraserActivity.this.eraseFiltersList.setAdapter(EraserActivity.this.filterAdapter);
        }
    }
}
