package segment.tasks;

import com.google.android.gms.ads.AdListener;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class ResetTask extends AdListener {

    /**
     * The activity is not stored, and onAdLoaded does nothing.
     */
    public ResetTask(BackgroundRemoveActivity activity) {
    }

    @Override
    public void onAdLoaded() {
    }
}
