/*
 * On a click, asks Dexter for the camera permission, with callbacks on the calling thread. When it
 * is granted and some app handles image capture, creates an image file through StartActivity and
 * starts that app with the file's FileProvider URI under request code 305. A request for rationale
 * or a permanent denial is passed to PermissionHelper with the activity.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import helper.PermissionHelper;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.StartActivity;

public class CameraCaptureClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public CameraCaptureClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    public void onClick(View view) {
        Dexter.withActivity(this.activity)
                .withPermissions("android.permission.CAMERA")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    @SuppressLint("QueryPermissionsNeeded")
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // resolveActivity returns null when no installed app handles the
                            // capture intent; then no file is created and nothing starts.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                File file = null;
                                try {
                                    // An IOException is only printed and leaves file null, so the
                                    // click then ends without launching anything.
                                    file = StartActivity.createImageFile(activity);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                                if (file != null) {
                                    // This is the EXTRA_OUTPUT key, so the camera app writes its
                                    // picture to this content URI; getUriForFile throws
                                    // IllegalArgumentException if the file lies outside the
                                    // provider's configured paths.
                                    intent.putExtra("output",
                                            FileProvider.getUriForFile(activity,

                                                    "photo.music.video.menphoto.suiteditor.callerid.provider",

                                                    file));
                                    activity.startActivityForResult(intent, 305);
                                }
                            }
                        }
                        // Checked apart from the grant branch, so a permanently denied camera
                        // permission opens the settings dialog.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {

                            PermissionHelper.showSettingsDialog(activity);

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list,
                                                                   PermissionToken permissionToken) {
                        // The token is handed on so the helper can continue or cancel the pending
                        // request.
                        PermissionHelper.showPermissionRationale(activity,
                                permissionToken);
                    }
                })
                .onSameThread()
                .check();
    }
}
