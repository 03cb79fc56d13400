/*
 * Checks the saved-picture viewer and the image loader. savePicture writes a left-red, right-blue
 * picture into the Pictures/ManSuitPhotoEditor folder, and open() starts the viewer on its file
 * URI. The tests cover the delayed share bar and back button, sharing to installed apps through a
 * FileProvider chooser, deleting from My Creations through a MediaStore delete request, and
 * loading with EXIF rotation and memory-based sampling. SharedState.fromSavedList is set before
 * each viewer starts because it decides whether the delete button shows.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import helper.SharedState;
import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.utils.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class ViewSavedActivityTest {
    /** Writes a picture as the editor saves it: left half red, right half blue. */
    static File savePicture(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        // Points the public storage folders at the external storage root so the Pictures folder
        // resolves there.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ManSuitPhotoEditor");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Only columns from width / 2 onward are painted blue; for a width of 400, columns 200 to
        // 399 are blue and 0 to 199 stay red.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) bitmap.setPixel(x, y, Color.BLUE);
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters only for JPEG; PNG output is lossless.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    static ViewSavedActivity open(File file) {
        // The picture is passed as a file URI in the intent data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewSavedActivity.class).setData(Uri.fromFile(file));
        return Robolectric.buildActivity(ViewSavedActivity.class, intent).setup().get();
    }

    @Test
    public void viewerShowsPictureThenShareBarAndBackGoesHome() throws Exception {
        File file = savePicture("1.png", 400, 300, Bitmap.CompressFormat.PNG);
        // Not coming from the saved list, so the delete button stays GONE.
        SharedState.fromSavedList = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewSavedActivity.class)
                .setData(Uri.fromFile(file)).putExtra("bitmap_save", file.getAbsolutePath());
        // Only created, not started, so the test can check that the share bar is hidden at first.
        ActivityController<ViewSavedActivity> controller = Robolectric.buildActivity(ViewSavedActivity.class, intent).create();
        ViewSavedActivity viewer = controller.get();
        assertEquals(View.GONE, viewer.deleteButton.getVisibility());
        assertEquals(View.GONE, viewer.shareLayout.getVisibility());
        controller.start().resume().visible();
        // The share bar appears after a one-second delay on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, viewer.shareLayout.getVisibility());
        Bitmap shown = ((BitmapDrawable) viewer.previewImage.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(0, 0));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 1, 0));
        // The shown bitmap keeps the 400 by 300 picture's 4:3 shape within 0.02, with red on the
        // left edge and blue on the right.
        assertEquals(4f / 3, (float) shown.getWidth() / shown.getHeight(), 0.02f);

        // Back starts MainActivity and finishes the viewer.
        viewer.backButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareSendsPictureToInstalledAppOrToastsAndMoreOpensChooser() throws Exception {
        File file = savePicture("2.png", 40, 30, Bitmap.CompressFormat.PNG);
        SharedState.fromSavedList = false;
        // FileProvider keeps the storage roots of the first test that used it in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ViewSavedActivity viewer = open(file);
        // The buttons and package names are matched by index.
        View[] buttons = {viewer.whatsappButton, viewer.instagramButton, viewer.facebookButton};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            // Without the package installed, a tap only shows the toast and starts nothing.
            assertEquals("Application is not found", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(viewer).getNextStartedActivity());

            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            // Once the package is installed, the same tap starts a chooser whose ACTION_SEND
            // targets that package.
            shadowOf(viewer.getPackageManager()).installPackage(info);
            buttons[i].performClick();
            Intent send = sharedIntent(viewer);
            assertEquals(packages[i], send.getPackage());
        }
        // More opens a chooser whose send intent names no package.
        viewer.moreButton.performClick();
        assertNull(sharedIntent(viewer).getPackage());
    }

    /** The chooser's ACTION_SEND, after checking that its stream reads back the picture through the FileProvider. */
    static Intent sharedIntent(Activity viewer) throws Exception {
        // Column 39 is the rightmost column of the 40-pixel-wide pictures these tests save, so it
        // must read back blue. The helper fits only pictures that wide.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("photo.music.video.menphoto.suiteditor.callerid.provider", stream.getAuthority());
        try (InputStream in = viewer.getContentResolver().openInputStream(stream)) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(39, 0));
        }
        return send;
    }

    /** The system media store: finds the saved file's row and hands out its delete request. */
    public static class MediaStoreStandIn extends ContentProvider {
        String path;
        Uri requested;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The row has one value, so the caller's projection must have exactly one column. The
            // code reads args[0] without checking, so a query without selection arguments throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (args[0].equals(path)) cursor.addRow(new Object[]{"7"});
            return cursor;
        }
        public Bundle call(String method, String arg, Bundle extras) {
            assertEquals(MediaStore.CREATE_DELETE_REQUEST_CALL, method);
            requested = ((ClipData) extras.getParcelable("clip_data")).getItemAt(0).getUri();
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("delete"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void deleteFromMyCreationsAsksMediaStoreAndClosesOnApproval() throws Exception {
        File file = savePicture("3.png", 40, 30, Bitmap.CompressFormat.PNG);
        // Registering under MediaStore.AUTHORITY sends the viewer's media-store queries and calls
        // to this provider.
        MediaStoreStandIn media = Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY).get();
        media.path = file.getAbsolutePath();
        // Coming from the saved list makes the delete button visible.
        SharedState.fromSavedList = true;
        ViewSavedActivity viewer = open(file);
        assertEquals(View.VISIBLE, viewer.deleteButton.getVisibility());

        viewer.deleteButton.performClick();
        // The delete request names id 7, taken from the query row and appended to the external
        // images URI, and is sent with request code 100.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), 7), media.requested);
        assertEquals(100, shadowOf(viewer).getLastIntentSenderRequest().requestCode);
        // A cancelled result keeps the viewer open; only RESULT_OK finishes it.
        viewer.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertFalse(viewer.isFinishing());
        viewer.onActivityResult(100, Activity.RESULT_OK, null);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void loaderTurnsPictureByExifAndSamplesLargeOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A 40 by 30 JPEG tagged as turned 90 degrees. The loader returns it 30 by 40, with the
        // former left half on top and the former right half on the bottom.
        File jpeg = savePicture("4.jpg", 40, 30, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = ImageLoader.loadScaledBitmap(context, jpeg.getAbsolutePath());
        assertEquals(30, turned.getWidth());
        assertEquals(40, turned.getHeight());
        // JPEG is lossy, so the checks only require the red or blue channel above 200. Pixel (15,
        // 2) sits in the top half and pixel (15, 37) in the bottom half.
        assertTrue(Color.red(turned.getPixel(15, 2)) > 200 && Color.blue(turned.getPixel(15, 37)) > 200);

        File big = savePicture("5.png", 1024, 512, Bitmap.CompressFormat.PNG);
        // With a memory class of 25, the 1024-pixel-wide picture loads at 256 wide, a quarter of
        // its width.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(25);
        assertEquals(256, ImageLoader.loadScaledBitmap(context, big.getAbsolutePath()).getWidth());
    }
}
