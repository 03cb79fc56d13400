/*
 * Editing screen that layers a decoded cut-out over a background PhotoView, with text and picture
 * stickers in a container above both. onCreate wires every tool to a listener object built with
 * this activity, whose public fields are the state those objects share. Backgrounds come from a
 * Retrofit call, and stickers from a zip pack that is unpacked on a worker thread. save renders
 * the whole layout into one bitmap, writes it, scans it into the media store and opens the viewer,
 * counting saves to pace the interstitial ad.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.brush.BrushController;
import app.editor.adapter.CircleShapeAdapter;
import app.editor.adapter.ShadowColorAdapter;
import app.editor.adapter.ImageShaderAdapter;
import app.editor.adapter.ImageTabAdapter;
import app.editor.adapter.SolidColorAdapter;
import app.editor.adapter.StickerAdapter;
import app.encoding.AppUtils;
import app.textsticker.TextStickerView;
import app.textsticker.TextStyle;
import editor.listeners.*;
import helper.SharedState;
import helper.PermissionHelper;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.api.BackgroundPojo;
import photo.music.video.menphoto.suiteditor.callerid.api.RetrofitInstance;
import photo.music.video.menphoto.suiteditor.callerid.api.RetrofitInterface;
import photo.music.video.menphoto.suiteditor.callerid.magicbrush.PhotoView;
import photo.music.video.menphoto.suiteditor.callerid.utils.RecyclerTabLayout;
import segment.tasks.BitmapSaver;

/**
 * The editor after the eraser: background, blur, photo opacity, magic brush, text and picture
 * stickers over the picture made there ("bitmap" extra), saved to the creations folder.
 */
public class MagicEditActivity extends AppCompatActivity implements StickerAdapter.StickerHost {
    /**
     * These static fields hold the views and response of the most recently created instance and
     * outlive it.
     */
    public static BackgroundPojo.BgResponse bgResponse;
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    public static PhotoView backgroundView;
    public static ProgressBar loadingProgress;
    public final String[] gradientTypes = {"Linear", "Radial", "Sweep"};
    /**
     * Each entry is two hex colours separated by a space; the array feeds both the gradient
     * adapter and the gradient type listener.
     */
    public final String[] gradientGroups = {"#FF0000 #0000FF", "#FFEB3B #E91E63", "#00C853 #2962FF",
            "#FF9800 #9C27B0", "#00BCD4 #FFFFFF", "#000000 #9E9E9E"};
    /**
     * Every text sticker added by addOrEditText, in order of creation.
     */
    public final ArrayList<TextStickerView> textStickers = new ArrayList<>();
    /**
     * Names of the sticker group folders, sorted by name; StickerLoadTask refills it and it is
     * shown as tabs.
     */
    public final ArrayList<String> stickerGroups = new ArrayList<>();
    public Context context;
    public InterstitialAd interstitialAd;
    public View loadingView, panelContainer, backgroundPanel, stickerPanel, blurPanel, opacityPanel, brushPanel, textPanel;
    public View textEditorLayout;
    public ImageView alphaLayer, boldButton, italicButton;
    public BrushController brushManager;
    public RelativeLayout mainLayout, stickerContainer;
    /**
     * textStickerView is the sticker the style tools act on; currentTextSticker is the one last
     * added, whose edit state is cleared when another is added or on save.
     */
    public TextStickerView textStickerView, currentTextSticker;
    public EditText textInput;
    /**
     * Chooses what the editor's done button does: true changes textStickerView's text, false adds
     * a new sticker.
     */
    public boolean isEditingText;
    public ViewGroup textToolsView;
    public ViewGroup[] toolPanels;
    public IndicatorSeekBar shadowRadiusSeekBar, shadowDxSeekBar, shadowDySeekBar;
    public String selectedGradientType = "Linear";
    public String gradientValue = "Horizontal";
    public int gradientAssetIndex;
    public CircleShapeAdapter gradientAdapter;
    public RecyclerView gradientRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_edit);
        context = this;
        // Loading starts at creation; save shows the ad only if the load has finished by then.
        loadInterstitialAd();

        mainLayout = findViewById(R.id.rl_main);
        backgroundView = findViewById(R.id.photo_view);
        alphaLayer = findViewById(R.id.iv_photo);
        stickerContainer = findViewById(R.id.rl_sticker_container);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager_bg);
        loadingView = findViewById(R.id.pb_loading);
        loadingProgress = findViewById(R.id.pb_bg_download);
        panelContainer = findViewById(R.id.li_panel_container);
        backgroundPanel = findViewById(R.id.li_panel_background);
        stickerPanel = findViewById(R.id.li_panel_sticker);
        blurPanel = findViewById(R.id.li_panel_blur);
        opacityPanel = findViewById(R.id.li_panel_opacity);
        brushPanel = findViewById(R.id.li_panel_brush);
        textPanel = findViewById(R.id.li_panel_text);
        textToolsView = findViewById(R.id.ll_text_tools);
        toolPanels = new ViewGroup[]{textToolsView};
        textEditorLayout = findViewById(R.id.rl_text_editor);
        textInput = findViewById(R.id.et_text);
        boldButton = findViewById(R.id.iv_bold);
        italicButton = findViewById(R.id.iv_italic);
        shadowRadiusSeekBar = findViewById(R.id.isb_shadow_radius);
        shadowDxSeekBar = findViewById(R.id.isb_shadow_dx);
        shadowDySeekBar = findViewById(R.id.isb_shadow_dy);
        gradientRecycler = findViewById(R.id.rv_text_gradient);

        // The path in the "bitmap" extra is decoded straight into the photo layer above the
        // background.
        alphaLayer.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("bitmap")));
        // Blur needs a background to start from: a white one of the view's size.
        backgroundView.post(() -> {
            Bitmap white = Bitmap.createBitmap(backgroundView.getWidth(), backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
            white.eraseColor(Color.WHITE);
            backgroundView.setImageSource(white);
            SharedState.backgroundBitmap = white;
        });
        // Touches and taps on the sticker container go to listener objects built with this
        // activity.
        stickerContainer.setOnTouchListener(new MagicEditTouchListener(this));
        stickerContainer.setOnClickListener(new MagicEditDeselectClickListener(this));
        brushManager = new BrushController(new BrushController.BrushControllerArgs(this, backgroundView), null);

        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.img_next).setOnClickListener(v -> save());
        // Each tool button and slider below gets its own listener object built with this activity.
        findViewById(R.id.li_background).setOnClickListener(new BackgroundPanelToggle(this));
        findViewById(R.id.li_sticker).setOnClickListener(new StickerPanelToggle(this));
        findViewById(R.id.li_blur).setOnClickListener(new BlurPanelToggle(this));
        findViewById(R.id.li_opacity).setOnClickListener(new OpacityPanelToggle(this));
        findViewById(R.id.li_brush).setOnClickListener(new BrushPanelToggle(this));
        findViewById(R.id.li_text).setOnClickListener(new TextPanelToggle(this));
        ((SeekBar) findViewById(R.id.sb_blur)).setOnSeekBarChangeListener(new BlurSeekListener(this));
        ((SeekBar) findViewById(R.id.sb_alpha)).setOnSeekBarChangeListener(new AlphaSeekListener(this));
        ((SeekBar) findViewById(R.id.sb_brush_size)).setOnSeekBarChangeListener(new StrokeWidthSeekListener(this));
        ((SeekBar) findViewById(R.id.sb_brush_opacity)).setOnSeekBarChangeListener(new BrushOpacitySeekListener(this));
        ((SeekBar) findViewById(R.id.sb_brush_progress)).setOnSeekBarChangeListener(new ViewProgressSeekListener(this));

        // Clearing isEditingText first makes the done button add a new sticker instead of changing
        // one.
        findViewById(R.id.iv_add_text).setOnClickListener(v -> {
            isEditingText = false;
            showTextEditor(true, null);
        });
        findViewById(R.id.iv_text_done).setOnClickListener(v -> addOrEditText());
        findViewById(R.id.iv_align_left).setOnClickListener(new AlignLeftClickListener(this));
        findViewById(R.id.iv_align_center).setOnClickListener(new AlignCenterClickListener(this));
        findViewById(R.id.iv_align_right).setOnClickListener(new AlignRightClickListener(this));
        boldButton.setOnClickListener(new BoldToggleClickListener(this));
        italicButton.setOnClickListener(new ItalicToggleListener(this));
        findViewById(R.id.iv_underline).setOnClickListener(new UnderlineToggleListener(this));
        ((RadioGroup) findViewById(R.id.rg_gradient_type)).setOnCheckedChangeListener(new GradientTypeCheckListener(this, gradientGroups));
        shadowRadiusSeekBar.setOnSeekChangeListener(new ShadowSeekListener(this));
        shadowDxSeekBar.setOnSeekChangeListener(new TextShadowXSeekListener(this));
        shadowDySeekBar.setOnSeekChangeListener(new TextShadowYSeekListener(this));
        ((IndicatorSeekBar) findViewById(R.id.isb_line_spacing)).setOnSeekChangeListener(new LineSpacingSeekListener(this));
        ((IndicatorSeekBar) findViewById(R.id.isb_padding_left)).setOnSeekChangeListener(new PaddingLeftSeekListener(this));
        ((IndicatorSeekBar) findViewById(R.id.isb_padding_right)).setOnSeekChangeListener(new PaddingRightSeekListener(this));

        // The same colour palette backs both the text colour list and the shadow colour list.
        String[] colors = AppUtils.getColorPalette().toArray(new String[0]);
        // Brush texture drawables offered as text fill shaders.
        int[] textures = {R.drawable.brush_effact_1, R.drawable.brush_effact_2, R.drawable.brush_effact_3,
                R.drawable.brush_effact_4, R.drawable.brush_effact_5, R.drawable.brush_effact_6, R.drawable.brush_effact_7,
                R.drawable.brush_effact_8, R.drawable.brush_effact_9, R.drawable.brush_effact_10,
                R.drawable.brush_effact_11, R.drawable.brush_effact_12, R.drawable.brush_effact_13, R.drawable.brush_effact_14};
        // Kept in a field, unlike the other adapters, and built from the current gradient type,
        // value and asset index.
        gradientAdapter = new CircleShapeAdapter(this, gradientGroups, selectedGradientType, gradientValue, false, gradientAssetIndex);
        setHorizontalList(R.id.rv_text_color, new SolidColorAdapter(this, colors, false, 0));
        setHorizontalList(R.id.rv_shadow_color, new ShadowColorAdapter(this, colors, false, 0));
        setHorizontalList(R.id.rv_text_texture, new ImageShaderAdapter(this, textures, false, 0));
        setHorizontalList(R.id.rv_text_gradient, gradientAdapter);

        // Backgrounds are fetched from background.php on the base address from
        // SplashActivity.AppData; the response goes to BackgroundFetchCallback.
        RetrofitInstance.createService(RetrofitInterface.class, SplashActivity.AppData())
                .getBackgrounds("background.php").enqueue(new BackgroundFetchCallback(this));
        String stickerDir = PermissionHelper.getFolderPath(this, "Stickers");
        // Existing group folders mean the pack was unpacked before, so the task runs at once;
        // otherwise stickers.zip is first downloaded into the same folder, with
        // StickerLoadCallback receiving the outcome.
        if (!PermissionHelper.getFolderPaths(stickerDir).isEmpty()) {
            new StickerLoadTask().execute();
        } else {
            new DownloadRequest(new DownloadRequestBuilder(SplashActivity.AppData() + "stickers.zip", stickerDir, "stickers.zip")).start(new StickerLoadCallback(this));
        }
    }

    public void setHorizontalList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        // Every list on this screen scrolls horizontally.
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /**
     * Done in the text editor: changes the edited sticker's text, or adds a new sticker in the
     * middle of the container, bound to the style tools.
     */
    public void addOrEditText() {
        String text = textInput.getText().toString();
        if (isEditingText) {
            // Editing changes only the text; the sticker keeps its place and style.
            textStickerView.setText(text);
        } else {
            // A new sticker is as wide as the container and starts with a default TextStyle and a
            // random UUID string as its tag.
            TextStickerView sticker = new TextStickerView(this, stickerContainer.getWidth(), 0);
            sticker.setFont(new TextStyle());
            sticker.setText(text);
            sticker.setTag(UUID.randomUUID().toString());
            // Placed at the container's centre using integer halves, so a 1081 px width gives 540.
            sticker.setLayoutX(stickerContainer.getWidth() / 2);
            sticker.setLayoutY(stickerContainer.getHeight() / 2);
            sticker.setOperationListener(new MagicEditCallback(this, sticker));
            // Added filling the container, above earlier stickers, and also recorded in
            // textStickers.
            stickerContainer.addView(sticker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textStickers.add(sticker);
            // Only the newest sticker stays in edit state: the previous one is taken out of it
            // before the switch.
            if (currentTextSticker != null) {
                currentTextSticker.setInEdit(false);
            }
            currentTextSticker = sticker;
            bindTextSticker(sticker);
            showView(textToolsView);
        }
        // Hidden in both branches, after the text has been read.
        showTextEditor(false, null);
    }

    public void showTextEditor(boolean show, TextStickerView sticker) {
        textEditorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // A null sticker opens the editor empty, as for a new text.
            textInput.setText(sticker != null ? sticker.getText() : "");
        }
    }

    /**
     * Makes the sticker the one the style tools act on; bold and italic show its state.
     */
    public void bindTextSticker(TextStickerView sticker) {
        textStickerView = sticker;
        // White marks a style as on, the p colour as off.
        boldButton.setColorFilter(ContextCompat.getColor(this, sticker.bold ? R.color.white : R.color.p));
        italicButton.setColorFilter(ContextCompat.getColor(this, sticker.italic ? R.color.white : R.color.p));
    }

    /**
     * Opens the text panel (alone) and shows view in it.
     */
    public void showView(View view) {
        // The toggle is clicked only while the text panel is hidden, so showing a view in an
        // already open panel does not click it again.
        if (textPanel.getVisibility() != View.VISIBLE) {
            new TextPanelToggle(this).onClick(view);
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the edited frame to Pictures/ManSuitPhotoEditor and opens it; every fourth time an
     * interstitial is shown as well.
     */
    public void save() {
        if (currentTextSticker != null) {
            // The current sticker leaves edit state before the layout is drawn, so the saved frame
            // shows it as it looks outside editing.
            currentTextSticker.setInEdit(false);
        }
        // The frame has the layout's own size, and draw renders the layout with all its children
        // into it.
        Bitmap frame = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        mainLayout.draw(new Canvas(frame));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ManSuitPhotoEditor");
        folder.mkdirs();
        // The name is the current time in milliseconds, so each save gets a new file.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        new BitmapSaver(this).saveBitmap(frame, file);
        // Scanning makes the file appear in the media store; MediaScanLogger receives the scan
        // result.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScanLogger(this));
        SharedState.fromSavedList = false;
        // The viewer gets the file both as the intent's data Uri and as the bitmap_save path
        // extra.
        Intent intent = new Intent(this, ViewSavedActivity.class).setData(Uri.fromFile(file)).putExtra("bitmap_save", file.getAbsolutePath());
        // editorClickCount counts saves from 0 to 3: saves at 0, 1 and 2 only increment it, and
        // the fourth resets it to 0 and also shows the ad if one has loaded.
        if (SharedState.editorClickCount == 3) {
            SharedState.editorClickCount = 0;
            startActivity(intent);
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        } else {
            SharedState.editorClickCount++;
            startActivity(intent);
        }
    }

    public void loadInterstitialAd() {
        // The initialization callback ignores its status; the load result goes to AdLoadCallback.
        MobileAds.initialize(this, status -> { });
        InterstitialAd.load(this, getString(R.string.google_interstitial_id), new AdRequest.Builder().build(), new AdLoadCallback(this));
    }

    /**
     * Static nested class, so it reaches the activity only through its explicit field.
     */
    public static class AdLoadCallback extends InterstitialAdLoadCallback {
        public final MagicEditActivity activity;

        public AdLoadCallback(MagicEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // A failed load leaves no ad, so save skips showing one.
            activity.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            activity.interstitialAd = ad;
            // The content callback is set as soon as the ad arrives, before save can show it.
            ad.setFullScreenContentCallback(new MagicEditAdListener(this));
        }
    }

    /**
     * Unpacks the downloaded sticker pack (one folder per group) unless it is unpacked already,
     * then shows one tab and one grid page per group.
     */
    public class StickerLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Inner class that reads and refills the activity's stickerGroups; the folder path is
         * resolved when the task is built on the calling thread.
         */
        public final MagicEditActivity activity = MagicEditActivity.this;
        public String folderPath = PermissionHelper.getFolderPath(activity, "Stickers");
        public ArrayList<Bitmap> bitmaps;

        @Override
        public Void doInBackground(Void... params) {
            // Unpacking runs only while the Stickers folder has no subfolders; stickers.zip is a
            // file, so it never counts as a group.
            if (PermissionHelper.getFolderPaths(folderPath).isEmpty()) {
                try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(folderPath, "stickers.zip")))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        // Entry names are used as paths under the Stickers folder, which keeps the
                        // pack's folder layout.
                        File out = new File(folderPath, entry.getName());
                        if (entry.isDirectory()) {
                            out.mkdirs();
                            continue;
                        }
                        // A file can arrive without its folder's own entry, so parent folders are
                        // made first.
                        out.getParentFile().mkdirs();
                        try (OutputStream stream = new FileOutputStream(out)) {
                            byte[] buffer = new byte[8192];
                            for (int count; (count = zip.read(buffer)) > 0; ) {
                                stream.write(buffer, 0, count);
                            }
                        }
                    }
                } catch (IOException e) {
                    // A failed read stops unpacking, and the groups are then listed from whatever
                    // folders exist.
                    e.printStackTrace();
                }
            }
            // Cleared before refilling, so a rerun does not duplicate names; the names come sorted
            // by FileNameComparator.
            stickerGroups.clear();
            for (String path : PermissionHelper.getFolderPaths(folderPath)) {
                stickerGroups.add(new File(path).getName());
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, where views may be changed; the pager gets
            // one page and the tabs one tab per group.
            ViewPager pager = findViewById(R.id.view_frameLayout);
            pager.setAdapter(new StickerPagerAdapter(this));
            RecyclerTabLayout tabs = findViewById(R.id.rl_tab);
            tabs.setUpWithAdapter(new ImageTabAdapter(pager, activity, stickerGroups));
        }
    }
}
