/*
 * Handles each successful segmentation result: it measures frame and detector latency, folds them
 * into running statistics kept on the shared processor, and logs a summary on the first run of
 * each interval. It then rebuilds the overlay with the optional source bitmap, the segmentation
 * mask and, when a preference is set, an info graphic. Each instance is tied to one frame through
 * its two start timestamps.
 */
package segment.tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.segmenters.BitmapOverlayGraphic;
import photo.music.video.menphoto.suiteditor.callerid.segmenters.FrameProcessorBase;
import photo.music.video.menphoto.suiteditor.callerid.segmenters.GraphicOverlay;
import photo.music.video.menphoto.suiteditor.callerid.segmenters.InfoGraphic;
import photo.music.video.menphoto.suiteditor.callerid.segmenters.SegmentationMaskGraphic;

import com.google.mlkit.vision.segmentation.SegmentationMask;

import com.google.android.gms.tasks.OnSuccessListener;

/** Un listener di successo, elabora i risultati di segmentazione e aggiorna l'overlay. */
public final class SuccessListener implements    OnSuccessListener
{
  public final FrameProcessorBase processor;

  /**
   * Both timestamps must come from SystemClock.elapsedRealtime, in milliseconds, since onSuccess
   * subtracts them from that clock.
   */
  public final long startTime;
  public final long detectStart;

  public final GraphicOverlay overlay;
  public final Bitmap bitmap;
  /**
   * When false, the info graphic gets null instead of the processor's frame rate.
   */
  public final boolean showInfo;

  public SuccessListener(
          FrameProcessorBase processor,
          long startTime,
          long detectStart,
          GraphicOverlay overlay,
          Bitmap bitmap,
          boolean showInfo) {
    this.processor = processor;
    this.startTime = startTime;
    this.detectStart = detectStart;
    this.overlay = overlay;
    this.bitmap = bitmap;
    this.showInfo = showInfo;
  }

  @Override   
  public final void onSuccess(Object result) {
    // Both latencies use the same reading, so detector latency is at most frame latency whenever
    // detectStart is not before startTime.
    long elapsedRealtime = SystemClock.elapsedRealtime();
    long frameLatency = elapsedRealtime - startTime;
    long detectorLatency = elapsedRealtime - detectStart;
    // restart the statistics after 500 runs
    if (processor.numRuns >= 500) {
      // The check runs before the increment, so the reset happens on the call that finds 500 runs
      // already counted.
      processor.resetLatencyStats();
    }
    processor.numRuns++;
    processor.intervalRuns++;
    processor.totalFrameMs += frameLatency;
    processor.maxFrameMs = Math.max(frameLatency, processor.maxFrameMs);
    // Math.min only records a first sample if minFrameMs starts above any real latency; the
    // detector minimum below has the same rule.
    processor.minFrameMs = Math.min(frameLatency, processor.minFrameMs);
    processor.totalDetectorMs += detectorLatency;
    processor.maxDetectorMs = Math.max(detectorLatency, processor.maxDetectorMs);
    processor.minDetectorMs = Math.min(detectorLatency, processor.minDetectorMs);
    // The summary is logged only on the call that brings intervalRuns to 1.
    if (processor.intervalRuns == 1) {
      Log.d("VisionProcessorBase", new StringBuilder("Num of Runs: ").append(processor.numRuns).toString());
      Log.d("VisionProcessorBase", "Frame latency: max=" + processor.maxFrameMs + ", min=" + processor.minFrameMs
              + ", avg=" + processor.totalFrameMs / processor.numRuns);
      Log.d("VisionProcessorBase", "Detector latency: max=" + processor.maxDetectorMs + ", min=" + processor.minDetectorMs
              + ", avg=" + processor.totalDetectorMs / processor.numRuns);
      ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
      processor.activityManager.getMemoryInfo(info);
      // Bytes divided by 1048576 give whole megabytes, so 2147483648 bytes logs 2048 MB.
      Log.d("VisionProcessorBase", "Memory available in system: " + info.availMem / 1048576L + " MB");
    }
    overlay.clear();
    // With a null bitmap only the mask, and maybe the info graphic, is drawn.
    if (bitmap != null) {
      overlay.addGraphic(new BitmapOverlayGraphic(overlay, bitmap));
    }
    // The result must be SegmentationMask, or the cast throws ClassCastException.
    overlay.addGraphic(new SegmentationMaskGraphic(overlay, (SegmentationMask) result));
    Context context = overlay.getContext();
    // The preference defaults to false when unset, so no info graphic is added until it is turned
    // on.
    if (PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(context.getString(R.string.info_hide), false)) {
      overlay.addGraphic(new InfoGraphic(overlay, frameLatency, detectorLatency,
              showInfo ? Integer.valueOf(processor.framesPerSecond) : null));
    }
    // postInvalidate asks for a redraw and, unlike invalidate, may be called from a thread other
    // than the UI thread.
    overlay.postInvalidate();
  }
}
