/*
 * Click handler tied to one Video_Caller_Back_Activity; a click closes whatever dialog that
 * activity's dialog field holds, so the field must be set before any click arrives.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.Video_Caller_Back_Activity;

/** Dismisses the activity's current dialog. */
public class VideoBackDismissClickListener implements View.OnClickListener {
    public final Video_Caller_Back_Activity activity;

    public VideoBackDismissClickListener(Video_Caller_Back_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
