/*
 * Checks the "more apps" exit screen against feeds served over HTTP. Its grids fill with app names
 * and icons, and tapping an app asks before opening its store page. Offline, the dialog buttons
 * dismiss it. The rate, privacy, yes and no buttons lead to the store, PolicyActivity, process
 * exit and MainActivity. waitFor polls the main looper while background loads finish, loaded()
 * gives an activity whose top chart has arrived, and shown() reads the grid's names once all icons
 * are in. The last test serves a one-app feed from its own BackendServer and checks that a second
 * resume does not repeat it.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import photo.music.video.menphoto.suiteditor.callerid.MainActivity;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.TestServer;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Video_Caller_Back_ActivityTest {
    /** Idles the main looper until the condition holds, for up to 10 s while background threads run. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of idle plus a 50 ms sleep, so about 10 s. Idling runs callbacks that
        // background threads post, and the final assertion fails the test if the condition never
        // held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Starts the TestServer, sets up the activity and waits until the top chart grid has an
     * adapter, which means its feed has arrived.
     */
    static Video_Caller_Back_Activity loaded() throws Exception {
        TestServer.start();
        Video_Caller_Back_Activity activity = Robolectric.setupActivity(Video_Caller_Back_Activity.class);
        GridView top = activity.findViewById(R.id.top_chart_gridlist);
        waitFor(() -> top.getAdapter() != null);
        return activity;
    }

    /** The names the grid's rows show, once every row shows its icon. */
    static Set<String> shown(GridView grid) throws InterruptedException {
        // Icons load after rows appear, so this waits until every laid-out row has a drawable and
        // the grid shows as many rows as its adapter holds. Reading names earlier could miss rows.
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.ivApp)).getDrawable() == null) return false;
            }
            return grid.getChildCount() == grid.getAdapter().getCount();
        });
        Set<String> names = new HashSet<>();
        // The names go into a set, so a name shown twice counts once and would make the size
        // checks fail.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    @Test
    public void moreAppsGridsAndStorePage() throws Exception {
        Video_Caller_Back_Activity activity = loaded();
        Set<String> newRelease = shown(activity.findViewById(R.id.new_release_gridlist));
        // The new-release grid shows any three of the four listed apps.
        assertEquals(3, newRelease.size());
        assertTrue(Set.of("GalleryLock", "MusicPlayer", "PhotoFrames", "StickerMaker").containsAll(newRelease));
        GridView top = activity.findViewById(R.id.top_chart_gridlist);
        assertEquals(Set.of("CallerTheme", "VideoMaker"), shown(top));
        // Item 1's AppInfo supplies the expected dialog text and store URI for the row that is
        // tapped.
        AppInfo app = (AppInfo) top.getAdapter().getItem(1);
        top.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to open " + app.appName + " in Google Play Store?",
                ((TextView) dialog.findViewById(R.id.app_txt)).getText().toString());
        // Yes closes the dialog and starts an ACTION_VIEW of the market details URI for that
        // package.
        dialog.findViewById(R.id.txt_yes).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.pkgName, market.getDataString());
    }

    @Test
    public void offlineDialogButtonsDismissIt() throws Exception {
        TestServer.start();
        ActivityController<Video_Caller_Back_Activity> controller = Robolectric.buildActivity(Video_Caller_Back_Activity.class);
        // The network is cleared before setup so the offline dialog shows on the first start.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.setup();
        // First OK and then Cancel must each close the dialog. The pause and resume between rounds
        // brings up a fresh dialog, which the next round checks is showing.
        for (int button : new int[] {R.id.tv_ok_internet, R.id.tv_cancel_internet}) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            controller.pause().resume();
        }
    }

    /** Stops System.exit, which would end the test JVM, and keeps its status. */
    static class NoExit extends SecurityManager {
        /**
         * Stays null until an exit is attempted.
         */
        Integer status;

        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkPermission(Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit");
        }
    }

    @Test
    public void ratePrivacyYesNoButtons() throws Exception {
        Video_Caller_Back_Activity activity = loaded();
        // Rate opens the store page for this app's own package, and Privacy starts PolicyActivity.
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(PolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Yes opens a confirmation dialog, and its No button closes it.
        activity.findViewById(R.id.btnYes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.btnYes).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NoExit noExit = new NoExit();
        // The manager is installed only around the exit click and removed in finally, so later
        // code can exit normally.
        System.setSecurityManager(noExit);
        try {
            dialog.findViewById(R.id.txt_yes).performClick();
            fail();
        } catch (SecurityException e) {
            // The handler asked to exit with status 0.
            assertEquals(Integer.valueOf(0), noExit.status);
        } finally {
            System.setSecurityManager(null);
        }
        // The process kill is recorded as well, so it ran before System.exit threw.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // No starts MainActivity and finishes this screen.
        activity.findViewById(R.id.btnNo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondResumeAfterAnEmptyFeedShowsEachAppOnce() throws Exception {
        // A temporary feed tree with one top-popular app, OnlyApp, whose icon file is named after
        // its package.
        File data = Files.createTempDirectory("feeds").toFile();
        assertTrue(new File(data, "toppopular/OnlyApp").mkdirs());
        assertTrue(new File(data, "toppopular/OnlyApp/com.example.only.png").createNewFile());
        // Port 0 lets the server take any free port. The app.server property points the activity
        // at this server's base URL.
        BackendServer server = BackendServer.start(0, data);
        System.setProperty("app.server", server.baseUrl());
        try {
            ActivityController<Video_Caller_Back_Activity> controller = Robolectric.buildActivity(Video_Caller_Back_Activity.class).setup();
            GridView top = controller.get().findViewById(R.id.top_chart_gridlist);
            waitFor(() -> top.getAdapter() != null);
            // A pause and resume reloads the feed. The test waits for a new adapter instance and
            // checks that it still has exactly one app, not the app repeated.
            Adapter first = top.getAdapter();
            controller.pause().resume();
            waitFor(() -> top.getAdapter() != first);
            assertEquals(1, top.getAdapter().getCount());
            // The feed has no new releases, so that grid never gets an adapter.
            assertNull(((GridView) controller.get().findViewById(R.id.new_release_gridlist)).getAdapter());
        } finally {
            // Points app.server back at the TestServer URL that start returns, then stops this
            // server.
            System.setProperty("app.server", TestServer.start());
            server.stop();
        }
    }
}
