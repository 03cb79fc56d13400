/*
 * Turns a tapped position into a drawable id from the adapter and applies it to the text sticker
 * of the adapter's activity.
 */
package app.editor.adapter;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.OnViewActionListener;

/**
 * Applies a drawable resource through setShader. Colour is set to 0, and gradient and texture are
 * cleared.
 */
public class ImageShaderSelectListener implements OnViewActionListener {
    public final ImageShaderAdapter adapter;

    public ImageShaderSelectListener(ImageShaderAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onAction(View view, int position) {
        MagicEditActivity activity = adapter.activity;
        // The position comes from getLayoutPosition, so it indexes the same array the row was
        // bound from.
        int shaderRes = adapter.shaderIds[position];
        activity.textStickerView.setShader(shaderRes);
        activity.textStickerView.getFont().color = 0;
        activity.textStickerView.getFont().gradientColors = null;
        activity.textStickerView.getFont().texturePath = null;
        // Invalidating last means one redraw picks up all four changes.
        activity.textStickerView.invalidate();
    }
}
