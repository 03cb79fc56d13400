/*
 * Seek bar listener that passes each progress change to the activity's brush manager.
 */
package editor.listeners;

import android.widget.SeekBar;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

public class ViewProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MagicEditActivity activity;

    public ViewProgressSeekListener(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes made in code also reach the manager. setProgress runs
        // before update on every change.
        activity.brushManager.setProgress(progress);
        activity.brushManager.update();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
