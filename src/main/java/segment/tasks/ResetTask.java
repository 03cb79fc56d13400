package segment.tasks;

import task.Task;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class ResetTask extends Task{

    /**
     * The activity is not stored, and perform does nothing.
     */
    public ResetTask(BackgroundRemoveActivity activity) {
    }

    @Override
    public void perform() {
    }
}
