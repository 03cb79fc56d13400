/*
 * Moves the text shadow horizontally as the seek bar slides, keeping the radius in step with the
 * radius bar.
 */
package editor.listeners;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.TextStickerView;

/** Updates the text shadow from the radius seek bar and the horizontal offset. */
public class TextShadowXSeekListener implements OnSeekChangeListener {
    public final MagicEditActivity activity;

    public TextShadowXSeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onSeeking(SeekParams seekParams) {
        TextStickerView tv = activity.textStickerView;
        // The radius is re-read from the radius bar on each move. Radius 4 with an offset of 3.5
        // draws a shadow of radius 4 offset by 3.5.
        tv.shadowRadius = activity.shadowRadiusSeekBar.getProgressFloat();
        tv.shadowDx = seekParams.progressFloat;
        // The fields are assigned directly, so invalidate is what requests the redraw with the new
        // values.
        tv.invalidate();
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
