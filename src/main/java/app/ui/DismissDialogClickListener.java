/*
 * Same steps as the cancel listener: prints a marker, sets dialogShown to false on StartActivity,
 * then dismisses its noInternetDialog.
 */
package app.ui;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.StartActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public DismissDialogClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    public void onClick(View view) {
        System.out.println(">>>>>>>DDDD:: ");
        this.activity.dialogShown = false;
        this.activity.noInternetDialog.dismiss();
    }
}
