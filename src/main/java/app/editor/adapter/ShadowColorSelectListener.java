/*
 * Runs on a swatch tap. It parses adapter.colors[position] and writes it, with the three seek bar
 * readings, straight into the public fields of the activity's TextStickerView, then redraws it.
 */
package app.editor.adapter;

import android.graphics.Color;
import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.OnViewActionListener;
import app.textsticker.TextStickerView;

/**
 * Uses the tapped colour as the text shadow colour. It also copies the current radius, dx and dy
 * seek bar values, so all four shadow settings change together.
 */
public class ShadowColorSelectListener implements OnViewActionListener {
    public final ShadowColorAdapter adapter;
    public ShadowColorSelectListener(ShadowColorAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAction(View view, int position) {
        // The field is typed MagicEditActivity, so this check fails only when activity is null.
        if (adapter.activity instanceof MagicEditActivity){
            MagicEditActivity activity = adapter.activity;
            String color = adapter.colors[position];
            // Parsed again here rather than taken from the swatch, so the array must still hold a
            // valid colour string at this position.
            int shadowColorCode = Color.parseColor(color);
            TextStickerView textStickerView = activity.textStickerView;
            float radius = activity.shadowRadiusSeekBar.getProgressFloat();
            float dx = activity.shadowDxSeekBar.getProgressFloat();
            float dy = activity.shadowDySeekBar.getProgressFloat();
            // The fields are set directly, and the invalidate below is what makes the sticker
            // redraw with them; without it the change would show only at the next redraw.
            textStickerView.shadowRadius = radius;
            textStickerView.shadowDx = dx;
            textStickerView.shadowDy = dy;
            textStickerView.shadowColor = shadowColorCode;
            textStickerView.invalidate();
        }
    }


}
