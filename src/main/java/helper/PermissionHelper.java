/*
 * Static helpers that resolve the app's storage folders and build the two alert dialogs used in
 * Dexter permission flows. getFolderPath creates a folder on demand and returns its path, which
 * getFolderPaths can then list for subfolders. The rationale dialog resolves a PermissionToken,
 * and the settings dialog sends the user to the system settings page.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.PermissionToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's folders and the dialogs shown around Dexter permission requests.
 */
public class PermissionHelper {

    /**
     * The named folder in the app's external files folder (internal when there is none), created.
     */
    public static String getFolderPath(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        File folder = new File(root != null ? root : context.getFilesDir(), name);
        // mkdirs does nothing for a folder that already exists, so repeat calls return the same
        // path.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * Paths of the subfolders of root, sorted by name.
     */
    public static ArrayList<String> getFolderPaths(String root) {
        ArrayList<String> paths = new ArrayList<>();
        // Only directories are kept; listFiles returns null when root is not a readable directory,
        // which yields an empty list.
        File[] folders = new File(root).listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders, new FileNameComparator());
            for (File folder : folders) {
                paths.add(folder.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * Continues the request on OK; Cancel or closing the dialog cancels it (a token resolved
     * once ignores the second call).
     */
    public static void showPermissionRationale(Activity activity, final PermissionToken token) {
        // The Cancel button has no listener of its own: it closes the dialog, and the dismiss
        // listener then cancels the request; OK also ends in a dismiss, after continuing.
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs these permissions to use this feature.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        token.continuePermissionRequest();
                    }
                })
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        token.cancelPermissionRequest();
                    }
                })
                .show();
    }

    /**
     * Offers to open the app's settings page, where denied permissions can be granted.
     */
    public static void showSettingsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs permissions to use this feature. You can grant them in app settings.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package Uri built from this app's package name selects this app's
                        // own details page in system settings.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
