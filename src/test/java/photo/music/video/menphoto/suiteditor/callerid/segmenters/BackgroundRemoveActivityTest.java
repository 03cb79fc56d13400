/*
 * Drives the background-removal screen under Robolectric: photo() writes a red disc on white to
 * the app's files directory, a test points SharedState at it as a picked file or camera Uri, and
 * cut() sets up the activity and pumps the main looper until its progress dialog closes, the sign
 * the cut-out is done. SharedState is static, so each test assigns both photoImage and
 * photoCamera, nulling the unused one.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.TaskRunner;
import helper.SharedState;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.FreeCropingActivity;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRemoveActivityTest {
    /** A red disc (the figure) at (100, cy) on a plain white 200x300 background, as the picked photo. */
    static File photo(String name, int cy, Bitmap.CompressFormat format) throws Exception {
        // Radius 60 at x 100 spans x 40 to 160, so corner pixels such as (2, 2) stay white.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawCircle(100, cy, 60, paint);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG stays lossless at any quality, but JPEG is lossy, so the JPEG test checks alpha
        // only.
        bitmap.compress(format, 100, out);
        out.close();
        return file;
    }

    /** Opens the screen and waits until the cut-out is made (the wait dialog goes). */
    static BackgroundRemoveActivity cut() throws Exception {
        return cut(Robolectric.setupActivity(BackgroundRemoveActivity.class));
    }

    static BackgroundRemoveActivity cut(BackgroundRemoveActivity activity) throws Exception {
        // Each round sleeps 100 ms of real time for background work, then runs the main looper 200
        // ms forward so due callbacks fire; 100 rounds cap the wait near 10 s.
        for (int i = 0; i < 100 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertFalse(activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void cutsTheBackgroundAndDoneOpensFreeCrop() throws Exception {
        SharedState.photoImage = photo("picked.png", 150, Bitmap.CompressFormat.PNG).getAbsolutePath();
        SharedState.photoCamera = null;
        BackgroundRemoveActivity activity = cut();
        // Transparent in the white corner, red at the centre where the disc sits.
        Bitmap saved = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "imgTemp.png").getAbsolutePath());
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        SharedState.adClickCount = 3;
        activity.findViewById(R.id.iv_done_cut).performClick();
        assertEquals(0, SharedState.adClickCount);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreeCropingActivity.class.getName(), next.getComponent().getClassName());
        // E_PATH holds the image handed to FreeCropingActivity; it must also keep the disc and
        // lose the corner.
        Bitmap done = BitmapFactory.decodeFile(next.getStringExtra("E_PATH"));
        assertEquals(0, Color.alpha(done.getPixel(1, 1)));
        assertEquals(Color.RED, done.getPixel(done.getWidth() / 2, done.getHeight() / 2));
    }

    @Test
    public void cameraPhotoIsTurnedByItsExifAndARawSizeMaskIsScaledToIt() throws Exception {
        File jpeg = photo("camera.jpg", 80, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        // Tagged to be shown turned 90° clockwise, so the overlay must then report 300x200 instead
        // of 200x300.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        SharedState.photoCamera = Uri.fromFile(jpeg);
        SharedState.photoImage = null;
        // commit() writes synchronously, so the flag is in place before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("segmentation_raw_size_mask", true).commit();
        BackgroundRemoveActivity activity = cut();
        GraphicOverlay overlay = activity.graphicOverlay;
        assertEquals(300, overlay.getImageWidth());
        assertEquals(200, overlay.getImageHeight());
        // turned clockwise, the disc centre (100, 80) lies at (219, 100); (200, 180) is background, which an
        // unscaled 256x256 mask would leave opaque
        float[] points = {219, 100, 200, 180};
        // mapPoints overwrites both points with the coordinates used to index activity.bitmap.
        // Turned back, (200, 180) is (180, 99), 80 px right of the disc centre and past its radius
        // of 60.
        overlay.transformMatrix.mapPoints(points);
        assertEquals(255, Color.alpha(activity.bitmap.getPixel((int) points[0], (int) points[1])));
        assertEquals(0, Color.alpha(activity.bitmap.getPixel((int) points[2], (int) points[3])));
    }

    @Test
    public void aMaskThatTakesLongerThanASecondIsStillCutOut() throws Exception {
        SharedState.photoImage = photo("slow.png", 150, Bitmap.CompressFormat.PNG).getAbsolutePath();
        SharedState.photoCamera = null;
        // a slow device: the segmenter's thread is busy for the first few seconds
        CountDownLatch busy = new CountDownLatch(1);
        // Queued first on the shared TaskRunner, this task holds it until the latch opens.
        TaskRunner.getInstance().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        BackgroundRemoveActivity activity = Robolectric.setupActivity(BackgroundRemoveActivity.class);
        // 20 rounds move the main looper 4 s ahead, past one second, while the mask is held up.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Releases the runner; cut(activity) then waits on this same activity.
        busy.countDown();
        cut(activity);
        Bitmap saved = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "imgTemp.png").getAbsolutePath());
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
    }
}
