/*
 * Robolectric tests for the free-form crop screen. open() writes a blue PNG whose top-left pixel
 * is red, so that rotation can be traced, and starts the screen with its path in "E_PATH". The
 * tests draw an outline through single-pointer touches on the crop view and press the screen's
 * buttons. They then read the file handed to EraserActivity through "free_crop", or read the
 * static CropView and currentBitmap state. That static state lives across tests, so each test
 * opens a fresh screen before it checks it.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import crop.CropView;
import helper.SharedState;
import photo.music.video.menphoto.suiteditor.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class FreeCropingActivityTest {
    /** Opens the screen on a plain blue 300x400 cut-out, as background removal hands it over. */
    static FreeCropingActivity open() throws Exception {
        return open(300, 400);
    }

    /**
     * Always writes to imgTemp.png, so each call replaces the picture of the previous one.
     */
    static FreeCropingActivity open(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The red pixel marks the top-left corner. After a clockwise quarter turn it is expected
        // at (height - 1, 0).
        bitmap.setPixel(0, 0, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "imgTemp.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent().putExtra("E_PATH", file.getAbsolutePath());
        return Robolectric.buildActivity(FreeCropingActivity.class, intent).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    static String eraserPath(Activity activity) {
        // Fails unless the next started activity is the eraser, then returns the crop path that
        // was passed to it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("free_crop");
    }

    @Test
    public void outlineAndDoneSaveTheCropAndOpenTheEraser() throws Exception {
        File stale = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.png");
        stale.createNewFile();
        FreeCropingActivity activity = open();
        // Opening the screen removes files left in the cache directory from earlier runs.
        assertFalse(stale.exists());
        activity.findViewById(R.id.hide_layout).performClick();
        assertEquals(View.GONE, activity.hideLayout.getVisibility());
        touch(activity.cropView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(activity.cropView, MotionEvent.ACTION_MOVE, 150, 50);
        touch(activity.cropView, MotionEvent.ACTION_MOVE, 150, 150);
        // Outlines the square from 50,50 to 150,150. The UP point closes the shape at its fourth
        // corner.
        touch(activity.cropView, MotionEvent.ACTION_UP, 50, 150);
        SharedState.editorClickCount = 3;
        activity.findViewById(R.id.iv_Crop_done).performClick();
        assertEquals(0, SharedState.editorClickCount);
        Bitmap cropped = BitmapFactory.decodeFile(eraserPath(activity));
        assertEquals(Color.BLUE, cropped.getPixel(100, 100));
        // Inside the outline the blue stays. At x 200, outside it, the saved crop is transparent.
        assertEquals(0, Color.alpha(cropped.getPixel(200, 100)));
        // inside the wedge a Path without moveTo would add towards (0,0)
        assertEquals(0, Color.alpha(cropped.getPixel(40, 60)));
    }

    @Test
    public void skipAndTheNoCropDialogOpenTheEraserWithTheUncroppedImage() throws Exception {
        FreeCropingActivity activity = open();
        activity.findViewById(R.id.btnskip).performClick();
        // Skip passes the screen's own file on unchanged.
        assertEquals(activity.filename, eraserPath(activity));

        activity.findViewById(R.id.iv_Crop_done).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Crop Image", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // With no outline drawn, Done asks first. Cancelling starts nothing, and confirming sends
        // the uncropped file.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.iv_Crop_done).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.filename, eraserPath(activity));
    }

    @Test
    public void resetClearsTheOutlineAndRotateTurnsTheImage() throws Exception {
        FreeCropingActivity activity = open();
        touch(activity.cropView, MotionEvent.ACTION_DOWN, 50, 50);
        touch(activity.cropView, MotionEvent.ACTION_UP, 150, 150);
        activity.findViewById(R.id.iv_reset).performClick();
        // Reset empties the static point list and turns cropping off.
        assertTrue(CropView.points.isEmpty());
        assertFalse(CropView.cropEnabled);
        // The container keeps a single child, so reset replaces the crop view instead of adding
        // another one.
        assertEquals(1, activity.container.getChildCount());

        int width = FreeCropingActivity.currentBitmap.getWidth();
        int height = FreeCropingActivity.currentBitmap.getHeight();
        activity.findViewById(R.id.iv_rotate).performClick();
        // A quarter turn swaps the sides. For 300x400 the bitmap becomes 400x300.
        assertEquals(height, FreeCropingActivity.currentBitmap.getWidth());
        assertEquals(width, FreeCropingActivity.currentBitmap.getHeight());
        // Red moves from (0, 0) to (height - 1, 0) = (399, 0), which is a clockwise turn.
        assertEquals(Color.RED, FreeCropingActivity.currentBitmap.getPixel(height - 1, 0));
        // The container's height follows the new height of the bitmap, which is the old width.
        assertEquals(width, activity.container.getLayoutParams().height);
        assertEquals(1, activity.container.getChildCount());
    }

    @Test
    public void aSmallPictureGrowsNoWiderThanTheScreen() throws Exception {
        // The returned activity is not needed. Only the static bitmap it scaled is checked.
        open(295, 200);
        // the screen is 320 wide: one step of 10% would make it 324
        assertEquals(295, FreeCropingActivity.currentBitmap.getWidth());
    }
}
