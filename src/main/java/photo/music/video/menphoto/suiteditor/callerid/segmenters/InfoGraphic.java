/*
 * A debug overlay graphic that holds numbers fixed at construction and writes them in white, 60 px
 * text, whenever the overlay calls draw with its canvas.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the latencies and, when given, the frame rate as text lines at the top left.
 */
public class InfoGraphic extends GraphicOverlay.Graphic {
    public final Paint textPaint = new Paint();
    public final long frameLatency;
    public final long detectorLatency;
    /**
     * Boxed so that null can mean no frame rate; the third line is then skipped.
     */
    public final Integer fps;

    public InfoGraphic(GraphicOverlay overlay, long frameLatency, long detectorLatency, Integer fps) {
        super(overlay);
        this.frameLatency = frameLatency;
        this.detectorLatency = detectorLatency;
        this.fps = fps;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(60.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Baselines at y = 90, 150 and 210 sit 60 px apart, one text height, all 30 px from the
        // left edge.
        canvas.drawText("Frame latency: " + frameLatency + " ms", 30, 90, textPaint);
        canvas.drawText("Detector latency: " + detectorLatency + " ms", 30, 150, textPaint);
        if (fps != null) {
            canvas.drawText("FPS: " + fps, 30, 210, textPaint);
        }
    }
}
