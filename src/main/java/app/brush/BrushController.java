/*
 * Connects a PhotoView's BrushDrawingView to eraser, size and stroke-spacing settings, and keeps
 * the strokes it reports for undo. The constructor takes photoView and brushView from
 * BrushControllerArgs and registers itself as the view's change listener, so the view's callbacks,
 * addBrushDrawing among them, arrive here. Each reported stroke goes onto undoStack, and the new
 * stack size is sent to listener, which may be null. Setting the spacing takes two calls:
 * setProgress stores the value, and update copies it into the view and redraws.
 */
package app.brush;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.magicbrush.BrushMode;
import photo.music.video.menphoto.suiteditor.callerid.magicbrush.PhotoView;

public class BrushController implements BrushTool {

    /**
     * Views in the order they were reported, so the last element is the newest.
     */
    public final List<View> undoStack;
    public final List<View> redoStack;
    public BrushEventListener listener;
    public PhotoView photoView;
    public final BrushDrawingView brushView;
    public int progress;

    public BrushController(BrushControllerArgs args, callbacks.ActionCallback callback) {
        photoView = args.photoView;
        brushView = args.brushView;

        brushView.setBrushViewChangeListener(this);
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();

    }

    public void enableEraser() {
        if (brushView != null) {
            brushView.isEraser = true;
            brushView.mode = 4;

            // Eraser width follows the current brushSize, and CLEAR makes each erased stroke reset
            // pixels to transparent instead of painting colour.
            brushView.paint.setStrokeWidth(brushView.brushSize);
            brushView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }



    @Override
    public void addBrushDrawing(BrushDrawingView brushDrawingView) {
        // A new stroke removes only the newest redo entry, so with three entries waiting, two
        // remain.
        if (this.redoStack.size() > 0) {
            this.redoStack.remove(this.redoStack.size() - 1);
        }
        undoStack.add(brushDrawingView);
        if (listener != null){
            // The count is the size after the push, for example 3 after the third stroke.
            listener.onDrawingCountChanged(BrushMode.BRUSH_DRAWING, undoStack.size());
        }
    }

    @Override
    public void setDrawingMode(boolean drawingMode) {
        if (brushView != null) {
            brushView.setBrushDrawingMode(drawingMode);
        }
    }



    public void setEraserSize(float eraserSize) {
        if (brushView != null) {
            brushView.setBrushEraserSize(eraserSize);
        }
    }
    public void setBrushSize(float brushSize) {
        if (brushView != null) {
            brushView.setBrushSize(brushSize);
        }
    }

    /**
     * Keeps the gap between the stamps of a magic-brush stroke; update hands it to brushView.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void update() {
        if (brushView != null) {
            brushView.spacing = progress;
            brushView.invalidate();
        }
    }
    public static class BrushControllerArgs {
        public Context context;
        public PhotoView photoView;
        public BrushDrawingView brushView;

        public BrushControllerArgs(Context context, PhotoView photoView) {
            this.context = context;
            this.photoView = photoView;
            brushView = photoView.getBrushDrawingView();
            photoView.getSource();
        }
    }
}
