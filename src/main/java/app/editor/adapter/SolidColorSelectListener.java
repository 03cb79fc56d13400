/*
 * Applies the tapped colour to the text sticker's font and clears the image shader, gradient
 * colours and texture path.
 */
package app.editor.adapter;

import android.graphics.Color;
import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.OnViewActionListener;

public class SolidColorSelectListener implements OnViewActionListener {
    public final SolidColorAdapter adapter;
    public SolidColorSelectListener(SolidColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction(View view, int position) {
        // activity is declared as MagicEditActivity, so this test only rules out null.
        if (adapter.activity instanceof MagicEditActivity){
            MagicEditActivity magicEditActivity = adapter.activity;
            String color = adapter.colors[position];
            magicEditActivity.textStickerView.setShader(0);
            // A string such as "#336699" becomes its ARGB int. An invalid string throws
            // IllegalArgumentException after setShader(0) has already run.
            magicEditActivity.textStickerView.getFont().color = Color.parseColor(color);
            magicEditActivity.textStickerView.getFont().gradientColors = null;
            magicEditActivity.textStickerView.getFont().texturePath = null;
            magicEditActivity.textStickerView.invalidate();
        }
    }
}
