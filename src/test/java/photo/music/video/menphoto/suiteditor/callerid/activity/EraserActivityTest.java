/*
 * Robolectric tests that drive the eraser screen through its own views and touch events. Each test
 * first writes a solid-colour PNG into the app's files directory and opens the screen on it
 * through open(). The tests then read pixels straight from the eraser's bitmap, the brush layer or
 * the composed output. waitFor idles the main looper between sleeps, so that work finished on
 * background threads can post its results before the assertions run. Shared SharedState fields
 * such as imagePath and editorClickCount are set just before the step that reads them.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.brush.BrushDrawingView;
import app.brush.BrushListAdapter;
import app.editor.adapter.FilterAdapter;
import eraser.EraserView;
import helper.SharedState;
import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {
    /**
     * Writes a width x height PNG filled with one colour into the app's files directory and
     * returns the file. A repeated name overwrites the earlier file, and quality 100 is ignored
     * for lossless PNG.
     */
    static File png(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Opens the eraser on a plain green 200x300 picture, as the crop screen hands it over. */
    static EraserActivity open() throws Exception {
        Intent intent = new Intent().putExtra("free_crop", png("crop.png", 200, 300, Color.GREEN).getAbsolutePath());
        EraserActivity activity = Robolectric.buildActivity(EraserActivity.class, intent).setup().get();
        // Setup returns before the filter list gets its adapter, so tests wait for it here rather
        // than touch a half-built screen.
        waitFor(() -> activity.eraseFiltersList.getAdapter() != null);
        return activity;
    }

    /**
     * Sends a one-pointer event with downTime 0 in view coordinates, without idling the looper
     * afterwards.
     */
    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Idles the main looper until the condition holds, for up to 20 s of background work. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls at most 200 times at 100 ms each and idles the main looper after every sleep. The
        // final assert makes a timeout fail the test instead of passing silently.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Two fingers on the picture's row 200, spread apart. */
    static MotionEvent pinch(int action, float spread) {
        // The second pointer gets id 1 so that the two fingers count as separate pointers.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100;
        at[1].x = 100 + spread;
        at[0].y = at[1].y = 200;
        // Builds a two-pointer event with pressure and size 1 and all flags 0. Only the action and
        // the coordinates matter to the zoom handling.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A tap at (x, y) of the picture. */
    static void tap(EraserView view, float x, float y) {
        // Shifts picture coordinates by the view's offsets so that (x, y) lands on that pixel of
        // pixelBitmap.
        touch(view, MotionEvent.ACTION_DOWN, x + view.offsetX, y + view.offsetY);
        touch(view, MotionEvent.ACTION_UP, x + view.offsetX, y + view.offsetY);
    }

    static int alpha(EraserView view, int x, int y) {
        return Color.alpha(view.pixelBitmap.getPixel(x, y));
    }

    @Test
    public void erasesAndRestoresWithEachBrushSizeUndoRedoAndZoom() throws Exception {
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        activity.findViewById(R.id.iv_erase).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eraser_layout).getVisibility());
        int[] buttons = {R.id.brush_size_1_button, R.id.brush_size_2_button, R.id.brush_size_3_button, R.id.brush_size_4_button};
        // The rows are spaced so that the four circles never overlap. Row 30 with radius 20 covers
        // 10..50, 90 with 30 covers 60..120, 170 with 40 covers 130..210 and 260 with 50 covers
        // 210..310.
        int[] rows = {30, 90, 170, 260};
        for (int i = 0; i < 4; i++) {
            // The four buttons give radii 20, 30, 40 and 50.
            int radius = 20 + 10 * i;
            activity.findViewById(buttons[i]).performClick();
            tap(view, 100, rows[i]);
            // Checks 2 px inside and 2 px outside the edge. For i = 2 the radius is 40, so x 138
            // must be cleared and x 142 must stay opaque.
            assertEquals(0, alpha(view, 100 + radius - 2, rows[i]));
            assertEquals(255, alpha(view, 100 + radius + 2, rows[i]));
        }
        activity.findViewById(R.id.unerase_sub_button).performClick();
        tap(view, 100, 260);
        // In unerase mode a tap over the largest erased circle brings back the exact original
        // green.
        assertEquals(Color.GREEN, view.pixelBitmap.getPixel(100, 260));

        activity.findViewById(R.id.iv_undo).performClick();
        // Undo reverts only the last unerase, so row 260 is clear again and a redo becomes
        // possible.
        assertEquals(0, alpha(view, 100, 260));
        assertTrue(activity.redoButton.isEnabled());
        activity.findViewById(R.id.iv_redo).performClick();
        assertEquals(Color.GREEN, view.pixelBitmap.getPixel(100, 260));
        // After one redo the redo stack is empty, so the button turns off.
        assertFalse(activity.redoButton.isEnabled());
        activity.findViewById(R.id.iv_undo).performClick();
        // Still in unerase mode, this tap restores row 30. Any new stroke must clear the redo
        // history.
        tap(view, 100, 30);
        assertFalse(activity.redoButton.isEnabled());
        assertEquals(0, alpha(view, 100, 260));
        assertEquals(Color.GREEN, view.pixelBitmap.getPixel(100, 30));

        activity.findViewById(R.id.iv_zoom).performClick();
        // In zoom mode the y values are raw view coordinates without offsetY. Only the 30, 20
        // difference between down and move is checked.
        touch(view, MotionEvent.ACTION_DOWN, view.offsetX + 20, 200);
        touch(view, MotionEvent.ACTION_MOVE, view.offsetX + 50, 220);
        assertEquals(30f, view.getTranslationX(), 0.01f);
        assertEquals(20f, view.getTranslationY(), 0.01f);
        // Second finger down on pointer index 1 with the fingers 40 px apart. Moving them to 80
        // apart gives a scale of 80 / 40 = 2.
        view.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40));
        view.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 80));
        assertEquals(2f, view.getScaleX(), 0.01f);
        // Touches made in zoom mode must not erase: both points of the drag stay fully opaque.
        assertEquals(255, alpha(view, 20, 200));
        assertEquals(255, alpha(view, 50, 220));
    }

    @Test
    public void filterStripShowsEachLutAndPickingOneRecoloursThePicture() throws Exception {
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        activity.findViewById(R.id.iv_erase).performClick();
        // Clears a spot before filtering so the test can check that a filter keeps erased pixels
        // transparent.
        tap(view, 100, 30);
        activity.findViewById(R.id.btn_filter).performClick();
        RecyclerView strip = activity.findViewById(R.id.rv_filters_erase);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Thumbnails are built in the background, so more than one bound row shows the strip has
        // filled.
        waitFor(() -> strip.getChildCount() > 1);
        FilterAdapter adapter = activity.filterAdapter;
        assertEquals(activity.filterItems.size(), adapter.getItemCount());
        Bitmap sample = adapter.thumbnails.get(0);
        for (int i = 1; i < adapter.thumbnails.size(); i++) {
            // Each thumbnail must differ from the first one. The filter's name is the failure
            // message, so a LUT that changes nothing can be found.
            assertFalse(activity.filterItems.get(i).name, adapter.thumbnails.get(i).sameAs(sample));
        }
        FilterAdapter.FilterViewHolder row = (FilterAdapter.FilterViewHolder) strip.findViewHolderForAdapterPosition(1);
        assertEquals(activity.filterItems.get(1).name, row.nameView.getText().toString());
        // The row's image can be set after binding, so the test waits until it shows that
        // position's own thumbnail.
        waitFor(() -> row.thumbView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) row.thumbView.getDrawable()).getBitmap().sameAs(adapter.thumbnails.get(1)));

        row.itemView.performClick();
        Bitmap green = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        // Works out the colour this filter gives a green pixel by applying it to a 1x1 bitmap.
        int expected = activity.filterItems.get(1).filter.apply(green).getPixel(0, 0);
        // Guards the test: if the filter left green unchanged, the wait below would pass without
        // any recolouring.
        assertNotEquals(Color.GREEN, expected);
        // Applying the filter runs in the background, so the test polls until a pixel of the
        // picture has the new colour.
        waitFor(() -> view.pixelBitmap.getPixel(100, 200) == expected);
        assertEquals(0, alpha(view, 100, 30));
        assertEquals(1, adapter.selectedIndex);
    }

    @Test
    public void pickedBrushStampsItsFramesAlongAStroke() throws Exception {
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        RecyclerView list = activity.findViewById(R.id.recyclerViewColorMagic);
        assertEquals(35, list.getAdapter().getItemCount());
        // the strip always shows, so it lies in the top bar, clear of the picture area
        int[] strip = new int[2], area = new int[2];
        list.getLocationInWindow(strip);
        activity.imageViewContainer.getLocationInWindow(area);
        // Window y of the strip's bottom edge must not pass the top of the picture container.
        assertTrue(strip[1] + list.getHeight() <= area[1]);
        BrushListAdapter.BrushViewHolder row = (BrushListAdapter.BrushViewHolder) list.findViewHolderForAdapterPosition(1);
        assertTrue(row.brushImage.getDrawable() != null);
        row.brushImage.performClick();
        // Lets the adapter rebind, then fetches the row again to read its selection overlay.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((BrushListAdapter.BrushViewHolder) list.findViewHolderForAdapterPosition(1)).selectedOverlay.getVisibility());
        BrushDrawingView brush = activity.brushController.brushView;
        // the brush layer lies over the picture: strokes made there reach the eraser's touch listener
        touch(activity.imageViewContainer, MotionEvent.ACTION_DOWN, view.offsetX + 20, 100);
        touch(activity.imageViewContainer, MotionEvent.ACTION_MOVE, view.offsetX + 180, 100);
        touch(activity.imageViewContainer, MotionEvent.ACTION_UP, view.offsetX + 180, 100);
        int stamped = 0;
        for (int x = 0; x < brush.layer.getWidth(); x++) {
            for (int y = 0; y < brush.layer.getHeight(); y++) {
                if (Color.alpha(brush.layer.getPixel(x, y)) > 0) {
                    // Stamps may reach 13 px from the stroke line at row 100. Sideways they may
                    // reach from offsetX + 7 to offsetX + 193, which is 13 px past the stroke's
                    // ends at 20 and 180.
                    assertTrue(Math.abs(y - 100) <= 13 && x >= view.offsetX + 7 && x <= view.offsetX + 193);
                    stamped++;
                }
            }
        }
        assertTrue(stamped > 500);
        // Brush strokes go onto their own layer and leave the eraser's picture green.
        assertEquals(Color.GREEN, view.pixelBitmap.getPixel(100, 100));
        // One down-move-up stroke makes exactly one undo entry.
        assertEquals(1, activity.brushController.undoStack.size());
    }

    static int suitColour(EraserActivity activity) {
        // Reads pixel (10, 10) of the suit image's bitmap. The PNGs used are solid, so any pixel
        // gives the suit's colour.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_suit)).getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void suitOpensTheCatalogueForResultAndShowsTheReturnedSuit() throws Exception {
        TestServer.start();
        // The suit picture comes from SharedState.imagePath, which must be set before open().
        SharedState.imagePath = png("first.png", 320, 300, Color.BLUE).getAbsolutePath();
        EraserActivity activity = open();
        assertEquals(Color.BLUE, suitColour(activity));
        activity.findViewById(R.id.li_suit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SuitActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(114, started.requestCode);

        // Builds the catalogue from the exact intent the eraser started, so that any extras it
        // passed reach SuitActivity.
        SuitActivity suits = Robolectric.buildActivity(SuitActivity.class, started.intent).setup().get();
        suits.onSuitApply(0, png("red.png", 320, 300, Color.RED).getAbsolutePath());
        assertTrue(suits.isFinishing());
        // Hands the catalogue's result code and data back to the eraser as if the catalogue had
        // returned normally.
        shadowOf(activity).receiveResult(started.intent, shadowOf(suits).getResultCode(), shadowOf(suits).getResultIntent());
        assertEquals(Color.RED, suitColour(activity));
    }

    @Test
    public void nextSavesTheComposedImageAndBackAsksBeforeGoingHome() throws Exception {
        SharedState.imagePath = png("suit.png", 320, 300, Color.BLUE).getAbsolutePath();
        EraserActivity activity = open();
        EraserView view = activity.eraserView;
        activity.findViewById(R.id.iv_erase).performClick();
        tap(view, 100, 150);
        // Set to a non-zero value so the reset done by Next can be seen.
        SharedState.editorClickCount = 3;
        activity.findViewById(R.id.img_next).performClick();
        assertEquals(0, SharedState.editorClickCount);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MagicEditActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(activity.getCacheDir(), "Cache/man_123.jpg");
        assertEquals(saved.getAbsolutePath(), next.getStringExtra("bitmap"));
        Bitmap composed = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // Composed pixels at picture row 20 show the green cut-out. The spot erased at row 150
        // shows the blue suit below it.
        assertEquals(Color.GREEN, composed.getPixel((int) view.offsetX + 100, 20));
        assertEquals(Color.BLUE, composed.getPixel((int) view.offsetX + 100, 150));

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Choosing No only closes the dialog and keeps the screen open. Yes opens MainActivity and
        // finishes this screen.
        dialog.findViewById(R.id.txt_no).performClick();
        assertFalse(dialog.isShowing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPictureThatDoesNotLoadClosesTheScreen() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.png");
        ActivityController<EraserActivity> controller =
                Robolectric.buildActivity(EraserActivity.class, new Intent().putExtra("free_crop", missing.getAbsolutePath())).setup();
        // A picture that cannot be decoded makes the screen finish during setup. destroy then runs
        // the rest of the lifecycle.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
