package segment.tasks;

import android.widget.LinearLayout;

import task.Task;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class LayoutTask extends Task{

    /**
     * Neither argument is stored.
     */
    public LayoutTask(BackgroundRemoveActivity activity, LinearLayout mainMenu) {
    }
}
