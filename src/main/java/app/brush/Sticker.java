/*
 * Base type for stickers that draw on a canvas, report their size and carry a Matrix.
 */
package app.brush;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    public Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();
}
