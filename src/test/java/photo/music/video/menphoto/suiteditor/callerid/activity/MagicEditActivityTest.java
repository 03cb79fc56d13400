/*
 * Robolectric tests for the final editor. The person picture is passed by path in "bitmap", and
 * the background and sticker catalogues are loaded from TestServer. open() waits until the three
 * background tabs and their pager exist, because the catalogue arrives in the background. The
 * tests drive tool buttons, tabs, list rows and sliders. They check the result by drawing
 * mainLayout into a bitmap with frame(), so that what is on screen is what gets tested. Static
 * fields such as tabLayout and SharedState carry over between screens and tests, so each test
 * opens its own editor first.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.editor.adapter.BackgroundAdapter;
import app.ui.BackgroundFragment;
import helper.SharedState;
import helper.PermissionHelper;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.TestServer;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

@RunWith(RobolectricTestRunner.class)
public class MagicEditActivityTest {
    /** Opens the editor as EraserActivity does, on a picture that is red in its middle and clear around it. */
    static MagicEditActivity open() throws Exception {
        TestServer.start();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "man_123.jpg");
        Bitmap person = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap is fully transparent, so only the 50x50 square from 25 to 74 is
        // red.
        for (int x = 25; x < 75; x++) for (int y = 25; y < 75; y++) person.setPixel(x, y, Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            person.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MagicEditActivity a = Robolectric.buildActivity(MagicEditActivity.class,
                new Intent().putExtra("bitmap", png.getPath())).setup().get();
        waitFor(() -> MagicEditActivity.tabLayout.getTabCount() == 3
                && ((ViewPager) a.findViewById(R.id.view_frameLayout)).getAdapter() != null);
        return a;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Idles before each sleep and once more after the loop, so a result posted during the last
        // sleep is applied before the final check.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The saved frame as drawn now. */
    static Bitmap frame(MagicEditActivity a) {
        // Draws the whole layout into a new bitmap of the same size, the same way the saved frame
        // is made.
        Bitmap shot = Bitmap.createBitmap(a.mainLayout.getWidth(), a.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        a.mainLayout.draw(new Canvas(shot));
        return shot;
    }

    static void click(MagicEditActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        // Both times are 0 and the looper is idled after every event, so handlers that post work
        // have finished before the next event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down at (x, y), moved by (dx, dy) and lifted, on the sticker container. */
    static void drag(MagicEditActivity a, float x, float y, float dx, float dy) {
        touch(a.stickerContainer, MotionEvent.ACTION_DOWN, x, y);
        touch(a.stickerContainer, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(a.stickerContainer, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    static RecyclerView strip(MagicEditActivity a, int page) {
        // Selects the tab, then finds the fragment whose pageType matches the tab's text. Pages
        // are matched by title, not by their index in the fragment list.
        MagicEditActivity.tabLayout.getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BackgroundFragment && ((BackgroundFragment) f).pageType.equals(
                    MagicEditActivity.tabLayout.getTabAt(page).getText().toString())) return ((BackgroundFragment) f).recyclerView;
        }
        // No fragment matched the tab title, so the test fails here instead of getting a null
        // list.
        throw new AssertionError("no page " + page);
    }

    static void tapRow(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backgroundsFromServerGradientsAndColoursShowBehindThePerson() throws Exception {
        MagicEditActivity a = open();
        click(a, R.id.li_background);
        assertEquals(View.VISIBLE, a.backgroundPanel.getVisibility());
        assertEquals("Background", MagicEditActivity.tabLayout.getTabAt(0).getText());
        assertEquals("Gradient", MagicEditActivity.tabLayout.getTabAt(1).getText());
        assertEquals("Solid Color", MagicEditActivity.tabLayout.getTabAt(2).getText());

        RecyclerView servers = strip(a, 0);
        assertEquals(3, servers.getAdapter().getItemCount());
        File cached = new File(PermissionHelper.getFolderPath(a, "BGTemp"), "bg1.png");
        CircularProgressBar bar = ((BackgroundAdapter.BackgroundViewHolder) servers.findViewHolderForAdapterPosition(0)).progressBar;
        servers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.background_img_row).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The download runs in the background. It is done once the file exists, the progress bar
        // has reached 360 and the bar is hidden.
        waitFor(() -> cached.exists() && bar.progress == 360 && bar.getVisibility() == View.GONE);
        long downloaded = cached.lastModified();
        // Tapping again once the file is cached applies it as the background.
        tapRow(servers, 0, R.id.background_img_row);
        int bgCorner = BitmapFactory.decodeFile(cached.getPath()).getPixel(0, 0);
        Bitmap shot = frame(a);
        assertEquals(bgCorner, shot.getPixel(2, 2));
        assertEquals(Color.RED, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        // An unchanged modification time shows that the second tap reused the cached file and did
        // not download it again.
        assertEquals(downloaded, cached.lastModified());

        tapRow(strip(a, 1), 0, R.id.background_img_row);
        assertNotEquals(bgCorner, frame(a).getPixel(2, 2));
        tapRow(strip(a, 2), 2, R.id.background_img_row);
        // Row 2 of the Solid Color page fills the background with #F44336, and the person stays
        // red on top.
        assertEquals(Color.parseColor("#F44336"), frame(a).getPixel(2, 2));
        assertEquals(Color.RED, frame(a).getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
    }

    /** Robolectric's RenderScript runs but leaves the pixels as they are: what runs is checked, not the blur. */
    @Test
    public void blurSliderShowsTheBlurredCopyAndOneTheOriginal() throws Exception {
        MagicEditActivity a = open();
        click(a, R.id.li_background);
        tapRow(strip(a, 1), 0, R.id.background_img_row);
        Bitmap original = frame(a);
        click(a, R.id.li_blur);
        SeekBar blur = a.findViewById(R.id.sb_blur);
        blur.setProgress(20);
        // Reads the bitmap the blur put behind the person. Its width is half the background's,
        // which shows the blur works on a half-size copy.
        Bitmap blurred = ((BitmapDrawable) MagicEditActivity.backgroundView.imageView.getDrawable()).getBitmap();
        assertEquals(SharedState.backgroundBitmap.getWidth() / 2, blurred.getWidth());
        blur.setProgress(1);
        // At progress 1 the frame matches the unblurred snapshot again.
        assertTrue(frame(a).sameAs(original));
    }

    @Test
    public void opacitySliderFadesThePhotoLayer() throws Exception {
        MagicEditActivity a = open();
        click(a, R.id.li_opacity);
        ((SeekBar) a.findViewById(R.id.sb_alpha)).setProgress(0);
        Bitmap shot = frame(a);
        // At alpha 0 the person layer is invisible, and the white behind it shows at the centre.
        assertEquals(Color.WHITE, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        ((SeekBar) a.findViewById(R.id.sb_alpha)).setProgress(128);
        int half = frame(a).getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        assertEquals(255, Color.red(half));
        // At 128 of 255, red over white keeps red at 255. Green comes to about 255 × (1 − 128/255)
        // ≈ 127, hence the range 100..150.
        assertTrue(Color.green(half) > 100 && Color.green(half) < 150);
    }

    @Test
    public void brushSlidersSetTheBrushAndStrokesStayOnThePicture() throws Exception {
        MagicEditActivity a = open();
        click(a, R.id.li_brush);
        ((SeekBar) a.findViewById(R.id.sb_brush_size)).setProgress(15);
        ((SeekBar) a.findViewById(R.id.sb_brush_opacity)).setProgress(100);
        ((SeekBar) a.findViewById(R.id.sb_brush_progress)).setProgress(30);
        app.brush.BrushDrawingView brush = a.brushManager.brushView;
        // Size progress 15 gives a brush size of 20. Opacity 100 gives a paint alpha of 255, and
        // progress 30 is used as the spacing unchanged.
        assertEquals(20f, brush.brushSize, 0);
        assertEquals(255, brush.paint.getAlpha());
        assertEquals(30, brush.spacing);
        // Each drag is a vertical stroke from y 10 to y 100, so pixel y 50 lies on it.
        drag(a, 20, 10, 0, 90);
        assertEquals(Color.BLACK, frame(a).getPixel(20, 50));
        ((SeekBar) a.findViewById(R.id.sb_brush_opacity)).setProgress(50);
        drag(a, 60, 10, 0, 90);
        Bitmap shot = frame(a);
        assertEquals(Color.BLACK, shot.getPixel(20, 50));
        // Black at half opacity over white gives about 128 in each channel, within 2. The first
        // stroke stays fully black, so changing the opacity does not redraw earlier strokes.
        assertEquals(128, Color.red(shot.getPixel(60, 50)), 2);
        click(a, R.id.li_brush);
        drag(a, 100, 10, 0, 90);
        // Closing the brush panel stops drawing, so a drag at x 100 leaves the white.
        assertEquals(Color.WHITE, frame(a).getPixel(100, 50));
    }

    @Test
    public void saveWritesThePictureAndOpensIt() throws Exception {
        MagicEditActivity a = open();
        // Snapshot taken before saving. The saved PNG must match it pixel for pixel.
        Bitmap shot = frame(a);
        SharedState.editorClickCount = 3;
        click(a, R.id.img_next);
        assertEquals(0, SharedState.editorClickCount);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewSavedActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("bitmap_save"));
        assertEquals(Uri.fromFile(saved), next.getData());
        assertTrue(saved.getParent().endsWith("Pictures/ManSuitPhotoEditor") && saved.getName().endsWith(".png"));
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).sameAs(shot));
        // The saved file is also passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    }

    @Test
    public void eachToolButtonOpensItsPanelAloneAndASecondTapClosesIt() throws Exception {
        MagicEditActivity a = open();
        int[] buttons = {R.id.li_background, R.id.li_sticker, R.id.li_blur, R.id.li_opacity, R.id.li_brush, R.id.li_text};
        View[] panels = {a.backgroundPanel, a.stickerPanel, a.blurPanel, a.opacityPanel, a.brushPanel, a.textPanel};
        for (int i = 0; i < buttons.length; i++) {
            click(a, buttons[i]);
            assertEquals(View.VISIBLE, a.panelContainer.getVisibility());
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
            }
        }
        // Tapping the open tool again hides both its panel and the panel container.
        click(a, R.id.li_text);
        assertEquals(View.GONE, a.panelContainer.getVisibility());
        assertEquals(View.GONE, a.textPanel.getVisibility());
    }

    @Test
    public void serverDownHidesTheLoaderAndLeavesTheEditorUsable() throws Exception {
        String server = TestServer.start();
        int closedPort;
        // Binds a free port and closes it right away. The address then points at a port with
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Swaps only the port at the end of the server address. For example ":8080/" becomes ":" +
        // closedPort + "/".
        System.setProperty("app.server", server.replaceFirst(":\\d+/$", ":" + closedPort + "/"));
        try {
            // Opened with no "bitmap" extra. Only the behaviour when the catalogue fails to load
            // is checked.
            MagicEditActivity a = Robolectric.buildActivity(MagicEditActivity.class, new Intent()).setup().get();
            waitFor(() -> a.loadingView.getVisibility() == View.GONE);
            // When the server cannot be reached, the loader hides and no tabs or sticker groups
            // appear, but Next still opens the saved-picture screen.
            assertEquals(0, MagicEditActivity.tabLayout.getTabCount());
            assertTrue(a.stickerGroups.isEmpty());
            click(a, R.id.img_next);
            assertEquals(ViewSavedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The real server address is put back even if the test fails, so later tests still
            // reach TestServer.
            System.setProperty("app.server", server);
        }
    }
}
