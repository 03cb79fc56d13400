/*
 * Tests StartActivity, the suit catalogue, against the local backend that TestServer serves from
 * stubs/server/data. The tests cover the category tabs and per-category pages that load once
 * connectivity is reported, the no-internet dialog, suit downloads through PRDownloader, and the
 * apply flow that picks or shoots an image and hands it to BackgroundRemoveActivity. Each test
 * builds the activity through open(), which keeps the controller so close() can destroy it
 * afterwards. The helpers read results from statics in SharedState and from the shadow's queue of
 * started activities.
 */
package photo.music.video.menphoto.suiteditor.callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.SuitAdapter;

import com.downloader.PRDownloader;
import com.downloader.Status;

import helper.SharedState;
import helper.PermissionHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * A relative path, so the tests need the project directory as working directory; it is inside
     * the tree the server serves, so expected images and bytes are read straight from the files
     * the app downloads.
     */
    static final String DATA = "stubs/server/data/suits/";
    /**
     * Granted before apply in the tests that reach the image chooser.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};
    ActivityController<StartActivity> controller;

    /** Idles the main looper until the condition holds, for up to 10 s while background threads run. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round runs whatever background threads have posted to the main thread so far, then
        // sleeps to give them time to post more.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so running out of rounds fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Sends the connectivity broadcast, as the system does when the network changes. */
    public static void connectivityChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to receivers that run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialogs that owner has shown, or those of them that hold the view id. */
    public static List<Dialog> dialogs(Activity owner, int id) {
        // A dialog's context wraps the activity that built it, so comparing base contexts keeps
        // out dialogs shown by other activities; the cast needs that context to be a
        // ContextWrapper. An id of 0 disables the view filter.
        return ShadowDialog.getShownDialogs().stream().filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == owner
                && (id == 0 || d.findViewById(id) != null)).collect(Collectors.toList());
    }

    /**
     * Starts the shared server first so that app.server is set before the activity reads it, then
     * runs the full create-to-resume setup and sends the connectivity broadcast afterwards, when
     * the activity's receivers are registered.
     */
    StartActivity open() throws Exception {
        TestServer.start();
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        connectivityChanged();
        return controller.get();
    }

    StartActivity online() throws Exception {
        StartActivity start = open();
        // Two pages means both categories in the test data, Casual and Formal, have loaded.
        waitFor(() -> start.viewPager.getChildCount() == 2);
        return start;
    }

    static View row(StartActivity start, int page, int position) {
        // Each pager child is one category's RecyclerView; the holder lookup returns null for a
        // row that is not laid out, so only rows that are on screen can be used.
        return ((RecyclerView) start.viewPager.getChildAt(page)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String pickedImage() {
        // Camera results are read from photoCamera and other picks from photoImage, and
        // photoCamera wins whenever it is set.
        return SharedState.photoCamera == null ? SharedState.photoImage : SharedState.photoCamera.getPath();
    }

    static String cutOut(Activity activity) {
        // Needs a started activity to be queued; otherwise getNextStartedActivity returns null and
        // the call throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void close() {
        // The download test destroys its first controller itself and builds a new one, so the
        // field always holds the last activity built, which is destroyed here.
        controller.destroy();
    }

    @Test
    public void onlineListShowsOneTabAndPagePerCategory() throws Exception {
        StartActivity start = online();
        // The only dialog shown is the wait dialog, and it is dismissed once the list has loaded.
        assertEquals(1, dialogs(start, 0).size());
        assertFalse(dialogs(start, 0).get(0).isShowing());
        RecyclerView tabs = start.findViewById(R.id.rl_tab);
        String[] categories = {"Casual", "Formal"};
        assertEquals(2, tabs.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView icon = tabs.getChildAt(i).findViewById(R.id.img_suit);
            // Icons load asynchronously, so each one is awaited before its centre pixel is
            // compared with the icon file in the data tree.
            waitFor(() -> icon.getDrawable() != null);
            Bitmap expected = BitmapFactory.decodeFile(DATA + categories[i] + "/icon.png");
            assertEquals(expected.getPixel(32, 32), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(32, 32));
            assertEquals(categories[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
            SuitAdapter suits = (SuitAdapter) ((RecyclerView) start.viewPager.getChildAt(i)).getAdapter();
            assertEquals(2, suits.getItemCount());
            // For Casual the second link must end in suits/Casual/casual2.png: the category
            // folder, then the lower-case category name with the suit's number.
            assertTrue(suits.suits.get(1).getLink().endsWith("suits/" + categories[i] + "/" + categories[i].toLowerCase() + "2.png"));
        }
        // Tapping a tab's icon moves the pager to that tab's category.
        tabs.getChildAt(1).findViewById(R.id.img_suit).performClick();
        assertEquals(1, start.viewPager.getCurrentItem());
    }

    @Test
    public void anErrorStatusClosesTheWaitAndShowsNoPages() throws Exception {
        String server = TestServer.start();
        // Pointing app.server at a folder that does not exist makes the list request fail. The
        // property is shared by every later test in the JVM, so finally restores it.
        System.setProperty("app.server", server + "missing/");
        try {
            StartActivity start = open();
            // The wait dialog must close on failure too, not only after a successful load.
            waitFor(() -> !dialogs(start, 0).get(0).isShowing());
            assertEquals(0, start.viewPager.getChildCount());
        } finally {
            System.setProperty("app.server", server);
        }
    }

    @Test
    public void offlineShowsNoInternetDialogOnceAndHidesList() throws Exception {
        // With no active network, the app's connectivity check sees it as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StartActivity start = open();
        // A second broadcast while the dialog is already showing must not create another one, so
        // only one dialog with the OK button is counted.
        connectivityChanged();
        assertEquals(1, dialogs(start, R.id.tv_ok_internet).size());
        assertTrue(start.noInternetDialog.isShowing());
        assertEquals(View.GONE, start.viewPager.getVisibility());
        assertEquals(View.GONE, start.bottomLayout.getVisibility());
        // OK only dismisses the same dialog object, and the next broadcast shows that object
        // again; cancel likewise only dismisses it.
        start.noInternetDialog.findViewById(R.id.tv_ok_internet).performClick();
        assertFalse(start.noInternetDialog.isShowing());
        connectivityChanged();
        assertTrue(start.noInternetDialog.isShowing());
        start.noInternetDialog.findViewById(R.id.tv_cancel_internet).performClick();
        assertFalse(start.noInternetDialog.isShowing());
    }

    @Test
    public void downloadShowsProgressAndStoresSuitUnderItsName() throws Exception {
        StartActivity start = online();
        // Page 1 is Formal, so row 0 is the suit whose file is formal1.png.
        View row = row(start, 1, 0);
        CircularProgressBar progress = row.findViewById(R.id.download_editor);
        // The tap hides the download icon and shows the progress ring until the download finishes.
        row.findViewById(R.id.ic_down).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ic_down).getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        // A completed download leaves the ring's progress field at its full value of 360.
        assertEquals(360f, progress.progress, 0f);
        // The downloaded bytes must equal the source file, stored in the suit folder under the
        // file name from its link.
        File stored = new File(PermissionHelper.getFolderPath(start, "suit"), "formal1.png");
        assertArrayEquals(Files.readAllBytes(new File(DATA + "Formal/formal1.png").toPath()), Files.readAllBytes(stored.toPath()));
        controller.destroy();
        // A fresh activity must find the stored file and hide the download icon for that suit
        // only, leaving formal2 downloadable.
        StartActivity again = online();
        assertEquals(View.GONE, row(again, 1, 0).findViewById(R.id.ic_down).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1, 1).findViewById(R.id.ic_down).getVisibility());
    }

    @Test
    public void tapWhileDownloadRunsPausesIt() throws Exception {
        StartActivity start = online();
        // A backend that has taken the request and not answered yet keeps the download running.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The link is rewritten in the static suitItems list before the tap, so this download
            // waits on the silent socket.
            StartActivity.suitItems.get(0).getSuitlist().get(0).link =
                    "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/casual1.png";
            row(start, 0, 0).findViewById(R.id.ic_down).performClick();
            // downloadId holds the download that is running; a tap on another row must not start a
            // second download but pause the running one.
            int running = start.downloadId;
            row(start, 0, 1).findViewById(R.id.ic_down).performClick();
            assertEquals(running, start.downloadId);
            assertEquals(Status.PAUSED, PRDownloader.getStatus(running));
        }
    }

    @Test
    public void applyNeedsStoredSuitThenPicksImageForCutOut() throws Exception {
        StartActivity start = online();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Without the stored suit file, the tap only shows a toast and opens no chooser.
        row(start, 0, 0).findViewById(R.id.rl_main_down).performClick();
        assertEquals("Please Download Suit..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivityForResult());
        File suit = new File(PermissionHelper.getFolderPath(start, "suit"), "casual1.png");
        // An empty file is enough; the app only checks that the file exists before it opens the
        // chooser.
        assertTrue(suit.createNewFile());
        row(start, 0, 0).findViewById(R.id.rl_main_down).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(start).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 203, and the stored suit's path is
        // already in SharedState.imagePath.
        assertEquals(203, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(suit.getAbsolutePath(), SharedState.imagePath);
        // A result with no data intent is handled as a camera shot saved as pickImageResult.png in
        // the Camera folder, as the last assertion checks.
        shadowOf(start).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(BackgroundRemoveActivity.class.getName(), cutOut(start));
        assertEquals(new File(PermissionHelper.getFolderPath(start, "Camera"), "pickImageResult.png").getPath(), pickedImage());
    }

    /** The media store, answering the file path of a picked image. */
    public static class PickedImages extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // a picked document has a name but no file path
            MatrixCursor cursor = new MatrixCursor(new String[]{uri.getLastPathSegment().startsWith("document") ? "_display_name" : "_data"});
            // Every query gets this same single row, whatever the projection, selection or order.
            cursor.addRow(new Object[]{"/sdcard/DCIM/picked.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void eachPickResultOpensCutOutWithThatImage() throws Exception {
        StartActivity start = online();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        assertTrue(new File(PermissionHelper.getFolderPath(start, "suit"), "casual1.png").createNewFile());
        Robolectric.setupContentProvider(PickedImages.class, MediaStore.AUTHORITY);
        View apply = row(start, 0, 0).findViewById(R.id.rl_main_down);

        apply.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(start).getNextStartedActivityForResult();
        // A plain media URI is answered with a _data column, and its value is used directly as the
        // image path.
        shadowOf(start).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(BackgroundRemoveActivity.class.getName(), cutOut(start));
        assertEquals("/sdcard/DCIM/picked.jpg", pickedImage());
        // a provider that gives no file path has its image copied to a file
        Uri document = Uri.parse("content://media/external/images/document1");
        // The shadow resolver serves these bytes when the app opens the document URI, and the file
        // the app copies them to must hold exactly these bytes.
        shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        apply.performClick();
        chooser = shadowOf(start).getNextStartedActivityForResult();
        shadowOf(start).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(BackgroundRemoveActivity.class.getName(), cutOut(start));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(pickedImage()).toPath()));

        // With this device model set, the test expects apply to show the app's own dialog with
        // gallery and camera choices instead of the system chooser, and gallery picks come back
        // under request code 405.
        ShadowBuild.setModel("Nokia 5.4");
        apply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.li_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(405, gallery.requestCode);
        // A file URI is taken as its path with no provider query.
        shadowOf(start).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/other.jpg")));
        assertEquals(BackgroundRemoveActivity.class.getName(), cutOut(start));
        assertEquals("/sdcard/DCIM/other.jpg", pickedImage());
        document = Uri.parse("content://media/external/images/document2");
        shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[]{4, 5}));
        apply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.li_gallery).performClick();
        gallery = shadowOf(start).getNextStartedActivityForResult();
        shadowOf(start).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(BackgroundRemoveActivity.class.getName(), cutOut(start));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(pickedImage()).toPath()));

        // Registering an activity for the capture intent gives the app a camera to start.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);
        // FileProvider keeps the storage roots of the first test that used it in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The camera choice is expected under request code 305, and the image path is set before
        // the capture starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.li_camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(305, shot.requestCode);
        // The camera result carries no data, so the app relies on cameraImagePath, which must
        // already exist as a file even though no camera ran.
        shadowOf(start).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertEquals(BackgroundRemoveActivity.class.getName(), cutOut(start));
        assertEquals(start.cameraImagePath, pickedImage());
        assertTrue(new File(start.cameraImagePath).exists());

        // the screen may be recreated while the camera is open
        apply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.li_camera).performClick();
        shadowOf(start).getNextStartedActivityForResult();
        // The path is read before recreation so that it can be compared afterwards.
        String photo = start.cameraImagePath;
        controller.recreate();
        // The result goes straight to the new instance, as it would after the screen is rebuilt
        // while the camera is open; that instance must still hand over the same path.
        controller.get().onActivityResult(305, Activity.RESULT_OK, null);
        assertEquals(BackgroundRemoveActivity.class.getName(), cutOut(controller.get()));
        assertEquals(photo, pickedImage());
    }
}
