/*
 * Ad listener whose only override is empty, so a loaded ad leads to no action from it.
 */
package segment.tasks;

import com.google.android.gms.ads.AdListener;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class CutOutAdListener extends AdListener {

    /**
     * The activity is not stored, and onAdLoaded does nothing.
     */
    public CutOutAdListener(BackgroundRemoveActivity activity) {
    }

    @Override
    public void onAdLoaded() {
    }
}
