/*
 * Passes every seek bar change, whether from the user or from code, straight to the activity's
 * alpha layer.
 */
package editor.listeners;

import android.widget.SeekBar;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MagicEditActivity activity;

    public AlphaSeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is passed unscaled, so progress 128 sets 128.
        activity.alphaLayer.setAlpha(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
