/*
 * Checks PolicyActivity under two network states. Online, it loads privacy.html from the
 * TestServer base URL into its WebView, and fetching that URL returns a page with the Privacy
 * Policy heading. With no active network it shows a toast and leaves webView null.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import photo.music.video.menphoto.suiteditor.callerid.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    @Test
    public void onlineLoadsThePrivacyPage() throws Exception {
        String base = TestServer.start();
        PolicyActivity activity = Robolectric.setupActivity(PolicyActivity.class);
        // The WebView shadow only records the requested URL, so the page content is fetched
        // separately over a plain URL stream.
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertEquals(base + "privacy.html", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
    }

    @Test
    public void offlineShowsTheToast() throws Exception {
        TestServer.start();
        ActivityController<PolicyActivity> controller = Robolectric.buildActivity(PolicyActivity.class);
        // The active network is cleared before setup so that creation sees the device as offline.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.setup();
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the WebView field is never assigned.
        assertNull(controller.get().webView);
    }
}
