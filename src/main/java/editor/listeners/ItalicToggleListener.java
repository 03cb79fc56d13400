package editor.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;
import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class ItalicToggleListener implements View.OnClickListener {
    public final MagicEditActivity activity;

    public ItalicToggleListener(MagicEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click reads the sticker's own italic flag and flips both the button tint and the style
     * in the same branch. Off uses R.color.p and on uses white.
     */
    @Override
    public void onClick(View view) {
        // Check if italic is currently applied
        if (activity.textStickerView.italic) {
            // DE-ACTIVATE ITALIC
            // Set the UI toggle to the "off" color
            activity.italicButton.setColorFilter(ContextCompat.getColor(activity, R.color.p));
            // Turn off the italic style in the text sticker
            activity.textStickerView.setItalic(false);
        } else {
            // ACTIVATE ITALIC
            // Set the UI toggle to the "on" color
            activity.italicButton.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            // Turn on the italic style in the text sticker
            activity.textStickerView.setItalic(true);
        }
    }
}
