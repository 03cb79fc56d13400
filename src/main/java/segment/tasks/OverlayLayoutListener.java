/*
 * Watches the overlay view's layout and, on a real size change, flags the overlay and asks it to
 * redraw.
 */
package segment.tasks;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.GraphicOverlay;

/**
 * Marks the overlay's transform for a rebuild when its size changes.
 */
public class OverlayLayoutListener implements View.OnLayoutChangeListener {
    public final GraphicOverlay overlay;

    public OverlayLayoutListener(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares widths and heights only, so a move that keeps the size changes nothing.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            // Written under overlay.lock so that code taking the same lock sees the new value.
            synchronized (overlay.lock) {
                overlay.needsUpdate = true;
            }
            // postInvalidate may be called from any thread.
            overlay.postInvalidate();
        }
    }
}
