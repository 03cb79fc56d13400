/*
 * Draws a circular progress ring with an optional centred percentage label. progress is held in
 * degrees from 0 to 360, not in percent. setProgress takes a percentage, converts it with a factor
 * of 3.6 and animates from the current angle over 400 ms, redrawing on every frame. onDraw turns
 * the angle back into a percentage for the label. Each setter changes one field and invalidates
 * the view, so the next draw uses the new value.
 */
package photo.music.video.menphoto.suiteditor.callerid.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import photo.music.video.menphoto.suiteditor.callerid.R;

public class CircularProgressBar extends View {
    public int viewWidth;
    public int viewHeight;

    public float progress = 0;
    public int strokeWidth = 20;
    public boolean showText = true;
    public boolean roundCap = true;
    /**
     * Field initialisers run before the constructor body, and this one reads the colour through
     * the view's resources.
     */
    public int progressColor = getResources().getColor(R.color.purple_500);
    public int textColor = Color.BLACK;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        int min = Math.min(viewWidth, viewHeight);

        // Insetting the arc by half the stroke keeps the stroke inside the square. With a 20-pixel
        // stroke in a 200-pixel view, the arc spans 10 to 190.
        float margin = (float) (strokeWidth / 2.0);
        // The ring fills the top-left square whose side is the shorter view dimension.
        RectF rectF = new RectF(margin, margin, min - margin, min - margin);

        paint.setColor(progressColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);

        paint.setStyle(Paint.Style.STROKE);
        // Starting at -90 degrees puts the start of the arc at 12 o'clock, and it sweeps clockwise
        // by progress degrees. Passing false draws only the outline, not a wedge.
        canvas.drawArc(rectF, 360 * -0.25f, progress, false, paint);

        if (showText) {
            // The text is a fifth of the shorter side, for example 40 pixels in a 200-pixel view.
            paint.setTextSize(Math.min(viewWidth, viewHeight) / 5f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            int xPos = (canvas.getWidth() / 2);
            // ascent is negative, so subtracting half of descent plus ascent shifts the baseline
            // down until the text's vertical middle sits at the canvas centre.
            int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
            // An angle of 180 degrees shows 50%. The value is truncated, so 359.9 degrees shows
            // 99%.
            String progressText = ((int) (progress * 100.0f / 360f)) + "%";
            canvas.drawText(progressText, xPos, yPos, paint);
        }
    }

    public void setProgress(int progressTo) {
        // setProgress(75) animates towards 270 degrees, starting from whatever angle is currently
        // drawn.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(progress, progressTo * 3.6f);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}
