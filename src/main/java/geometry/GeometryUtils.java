/*
 * Static helper that rotates a rectangle's position about a pivot.
 */
package geometry;

import android.graphics.RectF;

public final class GeometryUtils {
    /**
     * Moves r, keeping its size, so that its centre turns by degrees about (cx, cy).
     */
    public static void rotateRect(RectF r, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        float dx = r.centerX() - cx;
        float dy = r.centerY() - cy;
        // Standard rotation of the centre's offset; centre (10, 0) about (0, 0) by 90 degrees
        // moves to (0, 10), clockwise on a y-down screen.
        float x = (float) (cx + dx * Math.cos(rad) - dy * Math.sin(rad));
        float y = (float) (cy + dx * Math.sin(rad) + dy * Math.cos(rad));
        r.offset(x - r.centerX(), y - r.centerY());
    }
}
