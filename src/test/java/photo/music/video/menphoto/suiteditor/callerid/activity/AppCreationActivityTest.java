/*
 * Tests AppCreationActivity, the list of saved pictures. It shows an empty message until pictures
 * exist, lists them after a pause and resume, opens ViewSavedActivity for a tapped picture, and
 * loads the list once a repeated storage request is granted. Pictures are written with
 * ViewSavedActivityTest.savePicture, and both tests grant storage permissions before the screen is
 * built.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import helper.SharedState;

@RunWith(RobolectricTestRunner.class)
public class AppCreationActivityTest {
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Test
    public void myCreationsListsSavedPicturesAndTapOpensViewerWithDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, READ);
        ActivityController<AppCreationActivity> controller = Robolectric.buildActivity(AppCreationActivity.class).setup();
        AppCreationActivity screen = controller.get();
        // Nothing has been saved yet, so the empty text shows and the list is hidden.
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());

        File first = ViewSavedActivityTest.savePicture("1.png", 40, 30, Bitmap.CompressFormat.PNG);
        ViewSavedActivityTest.savePicture("2.png", 40, 30, Bitmap.CompressFormat.PNG);
        // The screen picks up files saved while it was running when it resumes, and idling lets
        // the adapter lay out its rows.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.emptyText.getVisibility());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());

        // The flag is static and may still hold a value from an earlier test, so it is set before
        // the viewer opens; with it false the viewer shows its delete button.
        SharedState.fromSavedList = false;
        // The row is found by the file's index in imagePaths, because the list order need not
        // match the save order.
        screen.recyclerView.getChildAt(screen.imagePaths.indexOf(first.getAbsolutePath())).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The picture's absolute path travels to the viewer as the intent's data URI.
        assertEquals(first.getAbsolutePath(), open.getData().getPath());
        ViewSavedActivity viewer = Robolectric.buildActivity(ViewSavedActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, viewer.deleteButton.getVisibility());
        // Back only finishes the viewer and starts no other screen.
        viewer.backButton.performClick();
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void grantAfterRepeatedRequestLoadsPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, READ);
        AppCreationActivity screen = Robolectric.setupActivity(AppCreationActivity.class);
        ViewSavedActivityTest.savePicture("1.png", 40, 30, Bitmap.CompressFormat.PNG);

        // The permission is denied both in the shadow and in the result, so any check the screen
        // makes of its own also sees the denial.
        shadowOf(app).denyPermissions(READ);
        // A denial shows a toast and requests READ again, and the list stays empty; that new
        // request's code and permissions are replayed below, so the grant answers the exact
        // request.
        screen.onRequestPermissionsResult(0, new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow storage permission", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(READ, request.requestedPermissions[0]);
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());

        shadowOf(app).grantPermissions(READ);
        // Toasts are cleared so the check below sees only what the grant produces, which must be
        // none.
        ShadowToast.reset();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        // The grant loads the one picture saved earlier and shows the list.
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
    }
}
