/*
 * Turns a segmentation mask of per-pixel foreground confidences into a translucent black layer
 * that darkens the background of the image on an overlay canvas. The constructor keeps the mask
 * buffer and its size and works out whether, and by how much, the mask must be stretched to the
 * overlay's image size. draw reads one float per pixel and builds an ARGB bitmap from them. It
 * draws that bitmap through the overlay's transform, then rewinds the buffer so the next draw
 * starts again at the first pixel.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.google.mlkit.vision.segmentation.SegmentationMask;

/**
 * Graphic instance for rendering a segmentation mask in an overlay view.
 */
public class SegmentationMaskGraphic extends GraphicOverlay.Graphic {

   public final ByteBuffer maskBuffer;
    public final int maskWidth;
    public final int maskHeight;
    public final float scaleX;
    public final float scaleY;
    public final boolean scaled;

    public SegmentationMaskGraphic(GraphicOverlay overlay, SegmentationMask result) {
        super(overlay);

        this.maskBuffer = result.buffer;
        this.maskWidth = result.width;
        this.maskHeight = result.height;
        // A 256x256 mask over a 512x384 image is scaled, with scaleX 2.0 and scaleY 1.5.
        this.scaled = (maskWidth != overlay.getImageWidth())
                || (maskHeight != overlay.getImageHeight());

        scaleX = 1.0f * overlay.getImageWidth() / maskWidth;
        scaleY = 1.0f * overlay.getImageHeight() / maskHeight;
    }

    /**
     * Draws the segmented background on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        // Draw the color mask.
        int[] colors = new int[maskWidth * maskHeight];
        for (int i = 0; i < maskWidth * maskHeight; i++) {
            // Each getFloat call moves the buffer on by four bytes, so pass i reads pixel i. The
            // stored value is foreground confidence, so it is inverted here.
            float backgroundConfidence = 1.0f - maskBuffer.getFloat();
            // Pixels with a background confidence of 0.2 or less keep the array default of 0,
            // which is fully transparent.
            if (backgroundConfidence > 0.9) {
                // fully black
                colors[i] =  Color.argb(255, 0, 0, 0);
            } else if (backgroundConfidence > 0.2) {
                // This is a linear ramp. A confidence of 0.2 gives 36.58 - 36.6 + 0.5 = 0.48,
                // which truncates to 0. A confidence of 0.9 gives 164.61 - 36.6 + 0.5 = 128.51,
                // which truncates to 128. Partial pixels therefore range from alpha 0 to 128.
                int a = (int)(backgroundConfidence * 182.9 - 36.6 + 0.5d);
                colors[i] = Color.argb(a, 0, 0, 0);
            }
        }
        Bitmap maskBitmap = Bitmap.createBitmap(colors, maskWidth, maskHeight, Bitmap.Config.ARGB_8888);

        if (scaled) {
            Matrix scaleMatrix = new Matrix(overlay.transformMatrix);
            // preScale applies the mask-to-image stretch first, then the overlay's image-to-view
            // transform.
            scaleMatrix.preScale(scaleX, scaleY);
            canvas.drawBitmap(maskBitmap, scaleMatrix, null);
        } else {
            canvas.drawBitmap(maskBitmap, overlay.transformMatrix, null);
        }
        // The bitmap is rebuilt on every draw, so it is recycled straight after drawing to release
        // its pixels.
        maskBitmap.recycle();
        ((Buffer) maskBuffer).rewind();
    }
}
