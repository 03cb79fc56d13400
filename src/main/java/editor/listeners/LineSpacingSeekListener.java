/*
 * Seek listener that sets the text sticker's line spacing from the indicator seek bar while the
 * thumb moves.
 */
package editor.listeners;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class LineSpacingSeekListener implements OnSeekChangeListener {
    public final MagicEditActivity activity;

    public LineSpacingSeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // Spacing is twice the progress, so progress 7 gives 14. The invalidate call then asks the
        // sticker view to redraw.
        activity.textStickerView.setLineSpacing(seekParams.progress * 2);
        activity.textStickerView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
