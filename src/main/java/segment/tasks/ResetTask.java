package segment.tasks;

import a4.a_2;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class ResetTask extends a_2 {

    /**
     * The activity is not stored, and e does nothing.
     */
    public ResetTask(BackgroundRemoveActivity activity) {
    }

    @Override
    public void e() {
    }
}
