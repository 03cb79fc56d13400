/*
 * A view that draws a list of graphics over an image, mapping image pixels to view pixels with one
 * shared matrix. Producers set imageWidth, imageHeight and mirrored under lock and raise
 * needsUpdate. onDraw then rebuilds the matrix under the same lock before drawing each graphic, so
 * adding, clearing and drawing never interleave. A layout-change listener is attached at
 * construction.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import segment.tasks.OverlayLayoutListener;

public class GraphicOverlay extends View {
    /**
     * Guards graphics and the transform state; any code that changes image size, mirroring or the
     * list must hold it.
     */
    public final Object lock = new Object();

    public final List<Graphic> graphics = new ArrayList<>();
    public final Matrix transformMatrix = new Matrix();

    public int imageWidth, imageHeight;
    public float scale = 1.0f, offsetX, offsetY;
    public boolean needsUpdate = true;
    public boolean mirrored;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnLayoutChangeListener(new OverlayLayoutListener(this));
    }


    public abstract static class Graphic {
        public GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);
    }


    public void addGraphic(Graphic graphic) {
        synchronized(lock) {
            graphics.add(graphic);
        }
    }

    public void clear() {
        synchronized(lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    /**
     * Fills the view while keeping aspect ratio and centres the overflow. Example: a 1000x1000
     * view and a 400x200 image give viewAspect 1 against imageAspect 2, so scale is 1000/200 = 5.
     * The scaled width is 2000 and offsetX is (1000*2 - 1000)/2 = 500, cropping 500 px on each
     * side. It does nothing until the image size is known.
     */
    public final void updateTransformation() {
        if (needsUpdate && imageWidth > 0 && imageHeight > 0) {
            float viewAspect = (float) getWidth() / getHeight();
            float imageAspect = (float) imageWidth / imageHeight;
            offsetX = 0;
            offsetY = 0;

            if (viewAspect > imageAspect) {
                scale = (float) getWidth() / imageWidth;
                offsetY = (getWidth() / imageAspect - getHeight()) / 2;
            } else {
                scale = (float) getHeight() / imageHeight;
                offsetX = (getHeight() * imageAspect - getWidth()) / 2;
            }

            transformMatrix.reset();
            transformMatrix.setScale(scale, scale);
            transformMatrix.postTranslate(-offsetX, -offsetY);

            if (mirrored) {
                // Mirroring flips about the view centre after scaling and translation, so it
                // applies to the final on-screen position.
                transformMatrix.postScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
            }

            // The matrix is then reused on every draw until size or mirroring changes raise
            // needsUpdate again.
            needsUpdate = false;
        }
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Holding the lock for the whole draw keeps background threads from changing the list or
        // image size mid-frame.
        synchronized(lock) {
            updateTransformation();

            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
