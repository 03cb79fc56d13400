/*
 * Every touch event appends its point to the static points list, and onDraw rebuilds one path
 * through all of them each frame. The state is static: a new CropView clears points and
 * cropEnabled, so only the latest instance's outline survives. Other code can read points,
 * cropEnabled and croppedBitmap without holding the view. After the finger lifts, drawingEnabled
 * blocks further points for this instance.
 */
package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture at (0,0) and lets one finger draw a free-hand outline over it, in picture
 * coordinates. Lifting the finger closes the outline and enables the crop.
 */
public class CropView extends View {
    /**
     * Static fields are shared by all instances and reset by the constructor.
     */
    public static Context context;
    public static boolean cropEnabled;
    public static Bitmap croppedBitmap;
    public static List<Point> points = new ArrayList<>();
    public final Bitmap bitmap;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean drawingEnabled = true;

    public CropView(Context ctx, Bitmap bitmap) {
        super(ctx);
        context = ctx;
        this.bitmap = bitmap;
        points = new ArrayList<>();
        cropEnabled = false;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn unscaled at the origin, which is why touch positions match picture pixel
        // positions.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Path path = new Path();
        // The first point starts the path and every later point adds a straight segment; an empty
        // list draws nothing.
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        if (cropEnabled) {
            // Closing adds the segment from the last point back to the first, so points (0,0),
            // (100,0), (100,100) become a triangle.
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            // Still returns true, so the finished outline keeps swallowing touches instead of
            // passing them to views underneath.
            return true;
        }
        // Coordinates are truncated to ints, and every action adds a point, including the down and
        // the final up.
        points.add(new Point((int) event.getX(), (int) event.getY()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cropEnabled = true;
            drawingEnabled = false;
        }
        invalidate();
        return true;
    }
}
