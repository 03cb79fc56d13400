/*
 * Strokes reach onTouch either from this view's own touches or from another view it listens to.
 * Each down starts a path and each move extends it, and the layer bitmap is where finished work
 * stays. In line mode the live path is drawn over the layer in onDraw and copied onto the layer on
 * up. In stamp mode frames go straight onto the layer as the finger moves. In eraser mode the path
 * is drawn onto the layer on every move. After each up the listener is told through
 * addBrushDrawing.
 */
package app.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps finger strokes in a layer bitmap: plain lines drawn with paint, or, once a brush is set,
 * the brush's frames stamped along the stroke brushSize + spacing apart. Touches on the view count
 * only in drawing mode; as a touch listener of another view it draws the strokes made there.
 */
public class BrushDrawingView extends View implements View.OnTouchListener {
    public boolean isEraser;
    public int mode;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also the width of each stamp and, together with spacing, the distance between stamp centres.
     */
    public float brushSize = 25.0f;
    public int spacing;
    public boolean drawingMode;
    public BrushTool listener;
    public List<Bitmap> frames;
    /**
     * Keeps counting across strokes and setBrush calls, so a new stroke continues the frame cycle
     * where the last one stopped.
     */
    public int frameIndex;
    public Bitmap layer;
    public Canvas layerCanvas;
    public final Path path = new Path();
    /**
     * In stamp mode this is the last stamp centre, which can trail the finger by up to one step.
     */
    public float lastX, lastY;

    public BrushDrawingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
    }

    public void setBrushViewChangeListener(BrushTool listener) {
        this.listener = listener;
    }

    public void setBrushDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
    }

    public void setBrushEraserSize(float size) {
        // Only changes the stroke width while already in eraser mode; brushSize and stamp size
        // stay as they are.
        if (isEraser) {
            paint.setStrokeWidth(size);
        }
    }

    public void setBrushSize(float size) {
        brushSize = size;
        // One setting drives both line width and stamp size.
        paint.setStrokeWidth(size);
    }

    public void setMagicOpacity(int opacity) {
        // The alpha sits on the shared paint, so it applies to line strokes and to stamped frames
        // alike.
        paint.setAlpha(opacity);
    }

    public void setBrush(BrushItem item) {
        // Each frame is decoded once here rather than per stamp. A non-null frames list is what
        // switches strokes from lines to stamps.
        frames = new ArrayList<>();
        for (int id : item.frameIds) {
            frames.add(BitmapFactory.decodeResource(getResources(), id));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so a collapsed view keeps its old
        // layer.
        if (w > 0 && h > 0) {
            // Each size change makes a new blank layer, so strokes drawn before it are not carried
            // over.
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        // Only line mode needs the live path drawn here; stamps and eraser moves are already on
        // the layer.
        if (!isEraser && frames == null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so outside drawing mode onTouch is not run and false lets the
        // touch go to other views.
        return drawingMode && onTouch(this, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Coordinates are relative to the view that got the touch and are used unchanged on this
        // layer.
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                // Stamps once at the touch point, so a tap with no moves still leaves a mark.
                if (!isEraser && frames != null) {
                    stamp(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                if (isEraser) {
                    // The path holds every point since the down, so each move draws the whole
                    // stroke so far again.
                    layerCanvas.drawPath(path, paint);
                } else if (frames != null) {
                    // With brushSize 25 and spacing 0 the step is 25. A move from lastX 0 to x 60
                    // stamps at 25 and 50 and stops with 10 left, which carries into the next
                    // move. The floor of 1 keeps the loop finite when brushSize + spacing is zero
                    // or negative.
                    float step = Math.max(1.0f, brushSize + spacing);
                    float distance;
                    while ((distance = (float) Math.hypot(x - lastX, y - lastY)) >= step) {
                        // Advances exactly one step along the line toward the finger, scaled by
                        // step over the remaining distance.
                        lastX += (x - lastX) * step / distance;
                        lastY += (y - lastY) * step / distance;
                        stamp(lastX, lastY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isEraser && frames == null) {
                    // Line mode commits the path to the layer here. The reset below then removes
                    // it from onDraw's live drawing.
                    layerCanvas.drawPath(path, paint);
                }
                path.reset();
                if (listener != null) {
                    // Called after every stroke, in every mode.
                    listener.addBrushDrawing(this);
                }
                break;
        }
        invalidate();
        // Every action, including ones not handled above, is consumed and triggers a redraw.
        return true;
    }

    public void stamp(float x, float y) {
        // Cycles through the frames in order. An empty list makes the int modulo divide by zero
        // and throw.
        Bitmap frame = frames.get(frameIndex++ % frames.size());
        float half = brushSize / 2;
        // Keeps the frame's aspect ratio: brushSize 25 with a 100 by 50 frame gives half 12.5 and
        // halfHeight 6.25, a 25 by 12.5 rectangle.
        float halfHeight = half * frame.getHeight() / frame.getWidth();
        layerCanvas.drawBitmap(frame, null, new RectF(x - half, y - halfHeight, x + half, y + halfHeight), paint);
    }
}
