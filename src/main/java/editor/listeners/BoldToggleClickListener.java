/*
 * Click handler that flips the text sticker's bold state and tints the bold button to match.
 */
package editor.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class BoldToggleClickListener implements View.OnClickListener {
    public final MagicEditActivity activity;

    public BoldToggleClickListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The current bold flag picks the branch. Turning bold off tints the button with
        // R.color.p, and turning it on tints it white, so white marks bold as active.
        if (activity.textStickerView.bold) {
            activity.boldButton.setColorFilter(ContextCompat.getColor(activity, R.color.p));
            activity.textStickerView.setBold(false);
        } else {
            activity.boldButton.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            activity.textStickerView.setBold(true);
        }
    }
}
