/*
 * Closes the activity's no-internet dialog when clicked; the clicked view is ignored.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.SuitActivity;

public class SuitDismissClickListener implements View.OnClickListener {
    public final SuitActivity activity;

    public SuitDismissClickListener(SuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.noInternetDialog.dismiss();
    }
}
