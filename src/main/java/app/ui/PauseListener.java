/*
 * Download pause callback that does nothing; the fragment is not kept.
 */
package app.ui;

import com.downloader.OnPauseListener;

public class PauseListener implements OnPauseListener {
    public PauseListener(BackgroundFragment fragment) {
    }

    public void onPause() {
    }
}
