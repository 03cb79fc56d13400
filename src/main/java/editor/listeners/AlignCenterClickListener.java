/*
 * Click handler that centers the text sticker's text by giving it Layout.Alignment.ALIGN_CENTER on
 * every click.
 */
package editor.listeners;

import android.text.Layout;
import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class AlignCenterClickListener implements View.OnClickListener {
    public final MagicEditActivity activity;

    public AlignCenterClickListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.textStickerView.setAlign(Layout.Alignment.ALIGN_CENTER);
    }
}
