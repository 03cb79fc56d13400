package segment.tasks;

import android.widget.LinearLayout;

import a4.a_2;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class LayoutTask extends a_2 {

    /**
     * Neither argument is stored.
     */
    public LayoutTask(BackgroundRemoveActivity activity, LinearLayout mainMenu) {
    }
}
