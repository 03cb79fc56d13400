/*
 * Static helpers returning transformed copies of a bitmap through a Matrix, with filtering on.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapTransforms {

    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1.0f : 1.0f, vertical ? -1.0f : 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        // The result is sized to the rotated bounds, so a 100 × 50 bitmap turned 90 degrees
        // becomes 50 × 100.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
