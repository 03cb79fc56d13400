/*
 * Touch handler that pans a view with one finger and pinch-scales it with two. Every event ends by
 * recording whether exactly one finger is down and the first finger's screen position, which the
 * next move uses as its reference.
 */
package eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the view, two fingers scale it.
 */
public class EraserTouchListener implements View.OnTouchListener {
    public boolean panning;
    public float lastX, lastY;
    public float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Each added finger restarts the pinch from the current scale and the current
                // finger spread.
                startDistance = distance(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Scale is relative to the pinch start: from scale 1 with fingers 200 px
                    // apart, spreading to 300 px gives 1 × 300 / 200 = 1.5.
                    float scale = startScale * distance(view, event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (panning) {
                    // Raw screen coordinates are used because translating the view shifts its
                    // local event coordinates under the finger.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                break;
        }
        // A finger lifted from a pinch starts a new pan on the next move, so the view does not jump.
        panning = event.getPointerCount() == 1;
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /** Distance between the first two fingers on screen; event coordinates are scaled with the view. */
    public float distance(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
