/*
 * Draws one bitmap on the overlay canvas through the overlay's transform matrix, so it is scaled,
 * offset and mirrored like the overlay's other content.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapOverlayGraphic extends GraphicOverlay.Graphic {
    public final Bitmap bitmap;

    public BitmapOverlayGraphic(GraphicOverlay overlay, Bitmap bitmap) {
        super(overlay);
        this.bitmap = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, overlay.transformMatrix, null);
    }
}
