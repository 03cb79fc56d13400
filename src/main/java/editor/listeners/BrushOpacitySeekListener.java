/*
 * Forwards every progress change to the brush paint's alpha, whether it came from the user or from
 * code, since fromUser is ignored. The mapping assumes a 0..100 seek bar. Because the alpha lives
 * on the brush view's shared paint, it affects line strokes and stamped frames alike.
 */
package editor.listeners;

import android.widget.SeekBar;

import app.brush.BrushDrawingView;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/** Sets the magic brush opacity from the seek bar. */
public class BrushOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MagicEditActivity activity;

    public BrushOpacitySeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Looked up on each change, so a brush view created after this listener is still reached.
        BrushDrawingView brushView = activity.brushManager.brushView;
        // Skipped while no brush view exists. The cast truncates, so 50 gives 127 (from 127.5) and
        // 100 gives 255.
        if (brushView != null) {
            // Map 0..100 to 0..255
            brushView.setMagicOpacity((int) ((progress / 100.0) * 255));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
