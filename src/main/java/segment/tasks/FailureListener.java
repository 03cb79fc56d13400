/*
 * Reacts to a failed segmentation task by wiping the graphic overlay, asking it to redraw, showing
 * the error and its cause in a short toast, and logging the failure under two tags. The processor
 * passed in is stored but not read here.
 */
package segment.tasks;

import android.util.Log;
import android.widget.Toast;

import photo.music.video.menphoto.suiteditor.callerid.segmenters.FrameProcessorBase;
import photo.music.video.menphoto.suiteditor.callerid.segmenters.GraphicOverlay;

import com.google.android.gms.tasks.OnFailureListener;

/** Un listener di failure.  */
public final class FailureListener implements    OnFailureListener
{
  public final FrameProcessorBase processor;
  public final GraphicOverlay overlay;

  public FailureListener(FrameProcessorBase processor, GraphicOverlay overlay) {
    this.processor = processor;
    this.overlay = overlay;
  }

  @Override
  public final void onFailure(Exception exception) {
    GraphicOverlay graphicOverlay = overlay;
    // Clearing first and then posting an invalidate removes any graphics left from the last good
    // frame, so stale results are not shown.
    graphicOverlay.clear();
    graphicOverlay.postInvalidate();
    String error = "Failed to process. Error: " + exception.getLocalizedMessage();
    // StringBuilder.append(Object) turns a missing cause into the text "null", so a failure with
    // no cause shows "Cause: null".
    Toast.makeText(
                    graphicOverlay.getContext(),
                    new StringBuilder(error).append("\nCause: ").append(exception.getCause()).toString(),
                    Toast.LENGTH_SHORT)
            .show();
    Log.d("VisionProcessorBase", error);
    // The stack trace goes to standard error as well as the two log lines.
    exception.printStackTrace();
    Log.e("SegmenterProcessor", "Segmentation failed: " + exception);
  }
}
