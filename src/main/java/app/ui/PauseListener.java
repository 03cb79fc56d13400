package app.ui;

public class PauseListener implements b3.c_2 {
    /**
     * Pause events are ignored, and the fragment is not kept.
     */
    public PauseListener(BackgroundFragment fragment) {
    }

    public void onPause() {
    }
}
