/*
 * Click handler that sets the text sticker's alignment to ALIGN_OPPOSITE.
 */
package editor.listeners;

import android.text.Layout;
import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class AlignRightClickListener implements View.OnClickListener {
    public final MagicEditActivity activity;

    public AlignRightClickListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // ALIGN_OPPOSITE is right for left-to-right text and left for right-to-left text.
        activity.textStickerView.setAlign(Layout.Alignment.ALIGN_OPPOSITE);
    }
}
