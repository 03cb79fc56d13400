/*
 * The next screen is found from the intent that the splash started: its class is loaded by name
 * and built with that intent, so the intent's extras reach it. Its decor view is then drawn onto
 * an ARGB_8888 bitmap of the laid-out size and saved as PNG at full quality.
 */
package photo.music.video.menphoto.suiteditor.callerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photo.music.video.menphoto.suiteditor.callerid.activity.SplashActivity;

/**
 * Starts the app as its host here does: the backend stand-in, then SplashActivity; lets the splash timer run,
 * prints the screen that shows and writes its screenshot to target/screen.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + TestServer.start());
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // idleFor moves the looper clock ahead, so messages delayed by up to five seconds run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder, so that folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
