/*
 * Checks the suit list screen. With the network up, a connectivity change gives one dialog and a
 * ViewPager that fills to two pages. Downloading the second suit on the first page and then
 * tapping it finishes the screen with RESULT_OK and the saved file's path. The second test checks
 * that a destroyed instance no longer reacts to connectivity changes, while a live one that is
 * offline shows the internet dialog and hides the pager. The helpers connectivityChanged, dialogs
 * and waitFor come from StartActivityTest.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import helper.PermissionHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.TestServer;

import static photo.music.video.menphoto.suiteditor.callerid.StartActivityTest.connectivityChanged;
import static photo.music.video.menphoto.suiteditor.callerid.StartActivityTest.dialogs;
import static photo.music.video.menphoto.suiteditor.callerid.StartActivityTest.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SuitActivityTest {
    @Test
    public void appliedSuitReturnsItsPath() throws Exception {
        TestServer.start();
        ActivityController<SuitActivity> controller = Robolectric.buildActivity(SuitActivity.class, new Intent()).setup();
        SuitActivity suits = controller.get();
        // Signals a connectivity change, after which dialogs reports exactly one dialog for this
        // activity.
        connectivityChanged();
        assertEquals(1, dialogs(suits, 0).size());
        // The pages arrive asynchronously, so the test polls until the pager has two children.
        waitFor(() -> suits.viewPager.getChildCount() == 2);
        // Each page is a RecyclerView; the row at adapter position 1 is the suit under test.
        View row = ((RecyclerView) suits.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        View progress = row.findViewById(R.id.download_editor);
        // ic_down starts the download, and the download_editor progress view turns GONE when it
        // finishes.
        row.findViewById(R.id.ic_down).performClick();
        waitFor(() -> progress.getVisibility() == View.GONE);
        // Tapping the downloaded row finishes the activity and returns the path under the "suit"
        // extra.
        row.findViewById(R.id.rl_main_down).performClick();
        assertTrue(suits.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(suits).getResultCode());
        String path = shadowOf(suits).getResultIntent().getStringExtra("suit");
        // The path is casual2.png in the app's suit folder, and the file is not empty.
        assertEquals(new File(PermissionHelper.getFolderPath(suits, "suit"), "casual2.png").getAbsolutePath(), path);
        assertTrue(new File(path).length() > 0);
        controller.destroy();
    }

    @Test
    public void closedListNoLongerAnswersConnectivity() {
        ActivityController<SuitActivity> closed = Robolectric.buildActivity(SuitActivity.class, new Intent()).setup();
        // The first instance is taken fully down before the network is cleared, so any later
        // reaction from it would show up as a dialog.
        closed.pause().stop().destroy();
        // The network is cleared through the application's ConnectivityManager, so every instance
        // sees itself as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<SuitActivity> controller = Robolectric.buildActivity(SuitActivity.class, new Intent()).setup();
        connectivityChanged();
        // Only the live instance shows the dialog with tv_ok_internet. The closed one shows none,
        // and the live pager is GONE.
        assertEquals(1, dialogs(controller.get(), R.id.tv_ok_internet).size());
        assertEquals(0, dialogs(closed.get(), 0).size());
        assertEquals(View.GONE, controller.get().viewPager.getVisibility());
        controller.destroy();
    }
}
