/*
 * On click, prints a marker line, sets StartActivity's dialogShown to false and then dismisses its
 * noInternetDialog, which must not be null.
 */
package app.ui;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.StartActivity;

public class CancelDialogClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public CancelDialogClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    public void onClick(View view) {
        System.out.println(">>>>>>>dddd:: ");
        this.activity.dialogShown = false;
        this.activity.noInternetDialog.dismiss();
    }
}
