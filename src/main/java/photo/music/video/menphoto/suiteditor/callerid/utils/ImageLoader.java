/*
 * Decodes an image file into a bitmap, downsampling it according to the app's memory class and
 * then turning it upright from its EXIF orientation tag. It decodes twice: first only the bounds,
 * to estimate the size, then the pixels with the chosen sample size.
 */
package photo.music.video.menphoto.suiteditor.callerid.utils;

import imaging.BitmapTransforms;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

public class ImageLoader {

    public static Bitmap loadScaledBitmap(Context context, String filePath) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // This estimates the size in MB at 4 bytes per pixel. A 4000x3000 image gives 48,000,000 /
        // 1,048,576, about 45.8 MB.
        float estimatedMemoryUse = 1f * options.outWidth * options.outHeight * 4 / 1024 / 1024;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 24 MB of the memory class is held back. The floor of 1 keeps the divisor below from
        // reaching zero or going negative.
        int availableMemory = am.getMemoryClass() - 24;
        if (availableMemory < 1) availableMemory = 1;
        // Downsample by a power of two that grows with the estimated size (in MB) relative to the memory class
        options.inSampleSize = (int) Math.pow(2, Math.floor(estimatedMemoryUse / availableMemory));
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // Any failure while reading EXIF or transforming, including running out of memory, is
        // swallowed, and the bitmap decoded so far is returned unchanged. Orientations that
        // combine a flip with a rotation match no branch and are also returned as decoded.
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL) {
                bitmap = BitmapTransforms.flip(bitmap, true, false);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                bitmap = BitmapTransforms.rotate(bitmap, 180);
            } else if (orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL) {
                bitmap = BitmapTransforms.flip(bitmap, false, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                bitmap = BitmapTransforms.rotate(bitmap, 90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                bitmap = BitmapTransforms.rotate(bitmap, 270);
            }
        } catch (Exception | OutOfMemoryError ignored) {}

        return bitmap;
    }

}
