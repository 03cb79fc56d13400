/*
 * A sticker with zero width and height whose draw pushes and pops the canvas around its matrix
 * without painting anything.
 */
package app.brush;

import android.graphics.Canvas;

public class BlankSticker extends Sticker {

    public BlankSticker(){

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.restore();
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }
}
