/*
 * Seek listener that feeds the indicator seek bar's value into the text sticker's shadow as the
 * thumb moves.
 */
package editor.listeners;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class ShadowSeekListener implements OnSeekChangeListener {
    public final MagicEditActivity activity;

    public ShadowSeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onSeeking(SeekParams seekParams) {
        // progressFloat keeps fractional positions such as 2.5, which the integer progress would
        // truncate to 2.
        activity.textStickerView.setShadow(seekParams.progressFloat);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
