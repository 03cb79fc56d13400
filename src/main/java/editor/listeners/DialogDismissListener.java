/*
 * Closes the dialog on any button press; which button was pressed and the activity argument are
 * ignored.
 */
package editor.listeners;

import android.content.DialogInterface;

import photo.music.video.menphoto.suiteditor.callerid.activity.FreeCropingActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(FreeCropingActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
