/*
 * Ad listener with no overrides, so every ad event falls through to the base AdListener.
 */
package segment.tasks;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.BackgroundRemoveActivity;

public class MenuAdListener extends AdListener {

    /**
     * Neither argument is stored.
     */
    public MenuAdListener(BackgroundRemoveActivity activity, LinearLayout mainMenu) {
    }
}
