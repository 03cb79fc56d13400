/*
 * Wraps a non-null Bitmap with its width and height read once at construction, a caller-given
 * rotation, and a format that is always -1.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.util.Objects;

import u7.h_2;

public class BitmapImage implements h_2 {

    /**
     * Reassigning it leaves width and height unchanged.
     */
    public volatile Bitmap bitmap;

    public final int width;
    public final int height;

    public final int rotation;
    public final int format;

    public BitmapImage(Bitmap bitmap, int rotation) {
        Objects.requireNonNull(bitmap, "null reference");
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotation = rotation;
        this.format = -1;
    }
}
