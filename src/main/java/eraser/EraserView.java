/*
 * A custom view holding three forms of the picture: the scaled source, a mutable bitmap that
 * strokes change and that is drawn, and the source's pixel array used for restoring. Touches in
 * the two painting modes are mapped into bitmap coordinates and turned into circles along the
 * path. Each finger lift pushes the changed pixels onto a list whose index marks the current
 * state.
 */
package eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.activity.EraserActivity;

/**
 * Shows the picture centred and, in mode 0, erases it or, in mode 1, restores it from pixels in a
 * circle under the finger. Each finished stroke is kept as a full pixel snapshot for undo and
 * redo; snapshot 0 is the start state. Mode 4 leaves touches to the attached OnTouchListener.
 */
public class EraserView extends View {
    public final String TAG = "EraserView";
    public final List<int[]> undoStack = new ArrayList<>();
    public final List<Boolean> flipFlags = new ArrayList<>();
    public int undoIndex;
    public Bitmap baseBitmap;
    public int[] pixels;
    public Bitmap pixelBitmap;
    public int bitmapWidth, bitmapHeight;
    public final float offsetX, offsetY;
    public int mode;
    public int eraseOffset = 40;
    public boolean pending;
    public float lastX, lastY;

    public EraserView(Context context, Bitmap src, int scaledW, int scaledH, int viewW, int viewH) {
        super(context);
        bitmapWidth = scaledW;
        bitmapHeight = scaledH;
        baseBitmap = Bitmap.createScaledBitmap(src, scaledW, scaledH, true);
        // A mutable ARGB_8888 copy is needed because setPixels only works on mutable bitmaps;
        // baseBitmap itself is never painted on.
        pixelBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        pixels = new int[scaledW * scaledH];
        baseBitmap.getPixels(pixels, 0, scaledW, 0, 0, scaledW, scaledH);
        undoStack.add(pixels.clone());
        flipFlags.add(false);
        // Centres the bitmap: an 800 px wide picture in a 1080 px view gives offsetX = (1080 -
        // 800) / 2 = 140.
        offsetX = (viewW - scaledW) / 2.0f;
        offsetY = (viewH - scaledH) / 2.0f;
    }

    public boolean canUndo() {
        return undoIndex > 0;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEraseOffset(int size) {
        eraseOffset = size;
    }

    /**
     * Ends the stroke in progress: later snapshots are dropped and the current pixels pushed.
     */
    public void commitPending() {
        if (!pending) {
            return;
        }
        pending = false;
        // Drops the states past the current index, so drawing after an undo discards the redo
        // branch: with five entries and undoIndex 2, entries 4 and 3 go and the new snapshot
        // becomes index 3.
        while (undoStack.size() > undoIndex + 1) {
            undoStack.remove(undoStack.size() - 1);
            flipFlags.remove(flipFlags.size() - 1);
        }
        int[] snapshot = new int[bitmapWidth * bitmapHeight];
        pixelBitmap.getPixels(snapshot, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        undoStack.add(snapshot);
        flipFlags.add(false);
        // The view must be created with an EraserActivity context, because the undo and redo
        // buttons are refreshed through a cast of it.
        undoIndex = undoStack.size() - 1;
        ((EraserActivity) getContext()).updateUndoButtonState();
        ((EraserActivity) getContext()).updateRedoButtonState();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(pixelBitmap, offsetX, offsetY, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside modes 0 and 1 the view does not consume the gesture.
        if (mode != 0 && mode != 1) {
            return false;
        }
        float x = event.getX() - offsetX;
        float y = event.getY() - offsetY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                paint(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Circles every quarter diameter along the move, so a fast stroke leaves no gaps.
                float step = Math.max(1.0f, eraseOffset / 4.0f);
                // With eraseOffset 40 the step is 10, so a 35 px move gives count 4 and circles at
                // a quarter, a half, three quarters and the end of the move.
                int count = (int) (Math.hypot(x - lastX, y - lastY) / step) + 1;
                // The start is captured first because paint overwrites lastX and lastY on each
                // call.
                float fromX = lastX, fromY = lastY;
                for (int i = 1; i <= count; i++) {
                    paint(fromX + (x - fromX) * i / count, fromY + (y - fromY) * i / count);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                commitPending();
                break;
        }
        invalidate();
        return true;
    }

    /** Erases (mode 0) or restores (mode 1) the circle of diameter eraseOffset around (cx, cy). */
    public void paint(float cx, float cy) {
        lastX = cx;
        lastY = cy;
        float r = eraseOffset / 2.0f;
        // Clips the circle's bounding box to the bitmap; with eraseOffset 40 and cx -30, right is
        // -10 and left is 0, so nothing is painted and pending stays unchanged.
        int left = Math.max(0, (int) (cx - r));
        int top = Math.max(0, (int) (cy - r));
        int right = Math.min(bitmapWidth - 1, (int) (cx + r));
        int bottom = Math.min(bitmapHeight - 1, (int) (cy + r));
        if (left > right || top > bottom) {
            return;
        }
        int w = right - left + 1;
        int h = bottom - top + 1;
        int[] area = new int[w * h];
        // Only the bounding box is read and written back, and inside it only pixels within radius
        // r of the centre change.
        pixelBitmap.getPixels(area, 0, w, left, top, w, h);
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                    // Erasing writes 0, a fully transparent pixel; restoring copies the pixel from
                    // the source array, not from an undo snapshot.
                    area[(y - top) * w + x - left] = mode == 0 ? 0 : pixels[y * bitmapWidth + x];
                }
            }
        }
        pixelBitmap.setPixels(area, 0, w, left, top, w, h);
        pending = true;
    }
}
