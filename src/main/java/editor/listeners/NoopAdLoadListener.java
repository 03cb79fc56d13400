package editor.listeners;

import photo.music.video.menphoto.suiteditor.callerid.activity.ViewSavedActivity;

/** Ignores the callback. */
public class NoopAdLoadListener implements f4.c_2 {
    /**
     * The activity argument is accepted but never stored or used.
     */
    public NoopAdLoadListener(ViewSavedActivity activity) {}
    @Override
    public void a(f4.b_2 data) {
        // no-op
    }
}
