/*
 * Static fields carry values between screens, so whatever sets them must run before a screen reads
 * them. The image helpers share one capture file in the Camera folder: the chooser intent tells
 * the camera to write there, the result helper falls back to it, and copyToCaptureFile overwrites
 * it with picked content. prepareBitmap trims transparent margins from a cut-out.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * State shared between the screens (ad click counters, the picked photo, the chosen suit and
 * background) and the helpers that pick the photo.
 */
public class SharedState {
    public static int clickCount, adClickCount, editorClickCount;
    public static String imagePath, photoImage, selectedSuit;
    public static Uri photoCamera;
    public static boolean fromSavedList;
    public static Bitmap backgroundBitmap;

    /**
     * A chooser over the gallery that also offers the camera, which writes to the capture file.
     */
    public static Intent getPickImageChooserIntent(Context context) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // EXTRA_OUTPUT makes the camera write the full image to the capture file instead of
        // returning it in the result.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, getCaptureUri(context));
        // EXTRA_INITIAL_INTENTS adds the camera as an extra entry beside the gallery apps.
        return Intent.createChooser(gallery, "Select source").putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
    }

    /**
     * The capture file for camera results (no data Uri), otherwise the picked image's Uri.
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        // A camera result often comes back with no data Uri, so a null intent, null data or the
        // capture action all select the capture file.
        if (data == null || data.getData() == null || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction())) {
            return getCaptureUri(context);
        }
        return data.getData();
    }

    static Uri getCaptureUri(Context context) {
        return Uri.fromFile(new File(PermissionHelper.getFolderPath(context, "Camera"), "pickImageResult.png"));
    }

    /**
     * Copies a picked image whose provider gives no file path into the capture file, and returns
     * that file's path, or null when the image can't be read.
     */
    public static String copyToCaptureFile(Context context, Uri uri) {
        File file = new File(getCaptureUri(context).getPath());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes; the capture file is
            // overwritten on each call.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isInternetReachable(Context context) {
        // Only checks that a network is connected, by delegating to isNetworkAvailable.
        return isNetworkAvailable(context);
    }

    /**
     * Crops the cut-out to the bounds of its visible pixels; a fully transparent bitmap is kept.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Starts with an empty box, left past the right edge and right at -1, which each visible
        // pixel widens.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) > 0) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Right still at -1 means no pixel had alpha above 0; otherwise visible pixels spanning x
        // 10..19 and y 5..9 give a 10 × 5 crop at (10, 5).
        return right < 0 ? bitmap : Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
