/*
 * A sticker that paints a Drawable through its transform matrix, sized to the drawable's intrinsic
 * width and height. Touch down, move and up events are forwarded to an optional touchListener, and
 * they are dropped when none is set. draw and drawCenterMarker share the same save, concat,
 * setBounds, draw, restore sequence. The marker variant first paints a radius-30 circle at
 * centerX, centerY outside the matrix, so the circle stays in canvas coordinates.
 */
package app.brush;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class DrawableSticker extends Sticker implements StickerTouchListener {

    public Drawable drawable;
    public Rect bounds;
    public int stickerId=0;
    public String label;
    public StickerTouchListener touchListener;

    public float centerX, centerY;

    public DrawableSticker(Drawable drawable,int stickerId,String label) {
        this.drawable = drawable;
        this.bounds = new Rect(0, 0, 40, 40);
        // Bounds are taken once here from the intrinsic size, so later size changes are not picked
        // up. A drawable that reports -1 for having no intrinsic size yields an empty rectangle.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
        this.stickerId=0;
        this.stickerId=stickerId;
        this.label=label;
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        if (touchListener != null){
            touchListener.onTouchDown(stickerView,event);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        if (touchListener != null){
            touchListener.onTouchMove(stickerView,event);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (touchListener != null){
            touchListener.onTouchUp(stickerView,event);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix); // apply translation, scale, rotate
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public void drawCenterMarker(Canvas canvas, Paint paint) {
        canvas.drawCircle(centerX, centerY, 30, paint);
        canvas.save();
        canvas.concat(matrix); // apply translation, scale, rotate
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }


}
