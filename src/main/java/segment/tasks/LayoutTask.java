package segment.tasks;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class LayoutTask extends AdListener {

    /**
     * Neither argument is stored.
     */
    public LayoutTask(BackgroundRemoveActivity activity, LinearLayout mainMenu) {
    }
}
