/*
 * Decides per touch, by the brush panel's current visibility, whether the sticker container's
 * touches become brush strokes.
 */
package editor.listeners;

import android.view.MotionEvent;
import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * While the brush panel is open, strokes on the sticker container paint with the magic brush
 * underneath; otherwise touches are left unhandled, so the container's click listener fires.
 */
public class MagicEditTouchListener implements View.OnTouchListener {
    public final MagicEditActivity activity;

    public MagicEditTouchListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.brushPanel.getVisibility() == View.VISIBLE) {
            // The container is passed as the view. brushView.onTouch always returns true, so the
            // container's click never fires while the brush panel is open.
            return activity.brushManager.brushView.onTouch(v, event);
        }
        return false;
    }
}
