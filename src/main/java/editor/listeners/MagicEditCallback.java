/*
 * Holds only the activity; the sticker argument is not kept, and the class declares no methods of
 * its own.
 */
package editor.listeners;

import app.textsticker.TextStickerView;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * A sticker's link back to the editor: TextStickerView casts its listener to this class.
 */
public class MagicEditCallback implements TextStickerView.OperationListener {
    public final MagicEditActivity activity;

    public MagicEditCallback(MagicEditActivity activity, TextStickerView sticker) {
        this.activity = activity;
    }
}
