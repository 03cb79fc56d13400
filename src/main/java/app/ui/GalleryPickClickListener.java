/*
 * On a click, asks Dexter for both external storage permissions, with callbacks on the calling
 * thread. Once all are granted, stores the target string in SharedState and opens the system
 * picker over images in external storage, whose result returns to the activity under request code
 * 405. A request for rationale or a permanent denial goes to PermissionHelper.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import helper.SharedState;
import helper.PermissionHelper;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.StartActivity;

public class GalleryPickClickListener implements View.OnClickListener {
    public final StartActivity activity;
    /**
     * Passed through unchecked; whatever it holds, null included, becomes SharedState.imagePath on
     * each granted click.
     */
    public final String target;

    public GalleryPickClickListener(StartActivity startActivity, String target) {
        this.activity = startActivity;
        this.target = target;
    }

    public void onClick(View view) {

        // Both permissions must be granted: if read is granted and write refused, no picker opens.
        Dexter.withActivity(this.activity)
                .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                                                                   PermissionToken permissionToken) {
                        // The token is passed on so the helper can continue or cancel the pending
                        // request.
                        PermissionHelper.showPermissionRationale(activity,
                                permissionToken);
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent("android.intent.action.PICK",
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // imagePath is set before startActivityForResult. Request code 405
                            // marks this as a gallery pick.
                            SharedState.imagePath = null;
                            SharedState.imagePath = target;


                            activity.startActivityForResult(intent, 405);
                        }
                        // Checked apart from the grant branch, so one permanently denied
                        // permission opens the settings dialog even though the other was granted.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            PermissionHelper.showSettingsDialog(activity);
                        }
                    }
                })
                .onSameThread()
                .check();
    }
}
