/*
 * Starts EraserActivity with the activity's filename under the free_crop extra. It does not
 * dismiss the dialog or finish the current activity.
 */
package editor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import photo.music.video.menphoto.suiteditor.callerid.activity.EraserActivity;
import photo.music.video.menphoto.suiteditor.callerid.activity.FreeCropingActivity;

/**
 * "Yes" on the no-crop question: goes on to the eraser with the uncropped picture, as skip does.
 */
public class FreeCropEraserClickListener implements DialogInterface.OnClickListener {
    public final FreeCropingActivity activity;

    public FreeCropEraserClickListener(FreeCropingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, EraserActivity.class);
        intent.putExtra("free_crop", activity.filename);
        activity.startActivity(intent);
    }
}
