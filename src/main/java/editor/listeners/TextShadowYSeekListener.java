/*
 * Seek listener that updates the text sticker's vertical shadow offset while the thumb moves. It
 * pairs with TextShadowXSeekListener for the horizontal offset.
 */
package editor.listeners;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.TextStickerView;

public class TextShadowYSeekListener implements OnSeekChangeListener {
    public final MagicEditActivity activity;

    public TextShadowYSeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onSeeking(SeekParams seekParams) {
        TextStickerView tv = activity.textStickerView;
        // The X and Y listeners both read the radius from the same radius bar, so each move
        // applies the radius set there.
        tv.shadowRadius = activity.shadowRadiusSeekBar.getProgressFloat();
        tv.shadowDy = seekParams.progressFloat;
        // The fields are set directly, so invalidate is what requests the redraw.
        tv.invalidate();
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {}
}
