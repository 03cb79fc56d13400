/*
 * Does nothing while no text sticker is current. Only the edit flag is cleared; currentTextSticker
 * stays set, so later code still treats it as current.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * A tap on empty space in the sticker container takes the current sticker out of edit mode.
 */
public class MagicEditDeselectClickListener implements View.OnClickListener {
    public final MagicEditActivity activity;

    public MagicEditDeselectClickListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.currentTextSticker != null) {
            activity.currentTextSticker.setInEdit(false);
        }
    }
}
