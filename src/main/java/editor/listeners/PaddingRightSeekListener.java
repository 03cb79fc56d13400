/*
 * Seek listener that sets the text sticker's right padding from the indicator seek bar while the
 * thumb moves.
 */
package editor.listeners;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class PaddingRightSeekListener implements OnSeekChangeListener {
    public final MagicEditActivity activity;

    public PaddingRightSeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // The integer progress is passed unscaled, so the padding tracks the bar one to one;
        // progress 12 sets 12.
        activity.textStickerView.setPaddingRight(seekParams.progress);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
