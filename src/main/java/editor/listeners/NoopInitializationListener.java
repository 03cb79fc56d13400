/*
 * Serves as the completion listener where nothing needs to follow ads SDK initialisation; the
 * status is not inspected.
 */
package editor.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.video.menphoto.suiteditor.callerid.activity.ViewSavedActivity;

/** Ignores the callback. */
public class NoopInitializationListener implements OnInitializationCompleteListener {
    /**
     * The activity argument is accepted but never stored or used.
     */
    public NoopInitializationListener(ViewSavedActivity activity) {}
    @Override
    public void onInitializationComplete(InitializationStatus data) {
        // no-op
    }
}
