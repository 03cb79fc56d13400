/*
 * Click handler that sets the text sticker's alignment to ALIGN_NORMAL.
 */
package editor.listeners;

import android.text.Layout;
import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/** Click handler to align text left. */
public class AlignLeftClickListener implements View.OnClickListener {
    public final MagicEditActivity activity;

    public AlignLeftClickListener(MagicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ALIGN_NORMAL follows the text direction, so it is left for left-to-right text but right
        // for right-to-left text.
        activity.textStickerView.setAlign(Layout.Alignment.ALIGN_NORMAL);
    }
}
