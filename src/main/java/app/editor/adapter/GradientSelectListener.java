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
public class GradientSelectListener implements OnViewActionListener {
    public final GradientAdapter adapter;
    public GradientSelectListener(GradientAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAction(View view, int position) {
        // The field is typed MagicEditActivity, so this check fails only when activity is null.
        if (adapter.activity instanceof MagicEditActivity){
            MagicEditActivity activity = (MagicEditActivity) adapter.activity;
            String color = adapter.colors[position];
            int shadowColorCode = Color.parseColor(color);
            TextStickerView textStickerView = activity.textStickerView;
            float progress = activity.shadowRadiusSeekBar.getProgressFloat();
            float progress2 = activity.shadowDxSeekBar.getProgressFloat();
            float progress3 = activity.shadowDySeekBar.getProgressFloat();
            textStickerView.shadowRadius = progress;
            textStickerView.shadowDx = progress2;
            textStickerView.shadowDy = progress3;
            textStickerView.shadowColor = shadowColorCode;
            textStickerView.invalidate();
        }
    }


}
