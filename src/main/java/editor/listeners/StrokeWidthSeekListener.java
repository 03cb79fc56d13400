/*
 * Seek bar listener that sets the brush size from the bar on every change, including changes made
 * in code.
 */
package editor.listeners;

import android.widget.SeekBar;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MagicEditActivity activity;

    public StrokeWidthSeekListener(MagicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adds 5 so that progress 0 gives size 5 and progress 20 gives 25.
        activity.brushManager.setBrushSize(progress + 5);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
