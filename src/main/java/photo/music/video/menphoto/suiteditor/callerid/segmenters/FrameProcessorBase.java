/*
 * Keeps running frame counters and latency statistics for a frame processor and cancels its work
 * when stopped. The constructor starts a timer that, once a second, copies intervalRuns into
 * framesPerSecond and sets intervalRuns back to zero. resetLatencyStats clears the latency fields
 * but leaves those two counters alone. stop sets the executor's cancelled flag, clears the
 * statistics and ends the timer.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.app.ActivityManager;
import android.content.Context;

import segment.tasks.CancellableExecutor;
import segment.tasks.FrameProcessor;

import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.tasks.TaskExecutors;

public abstract class FrameProcessorBase<T> implements FrameProcessor {
    public final ActivityManager activityManager;
    public final Timer timer;
    public final CancellableExecutor cancelToken;
    public int intervalRuns;
    public int framesPerSecond;
    public int numRuns;
    public long totalFrameMs;
    public long maxFrameMs;
    public long minFrameMs;
    public long totalDetectorMs;
    public long maxDetectorMs;
    public long minDetectorMs;

    public FrameProcessorBase(Context context)
    {
        timer = new Timer();
        numRuns = 0;
        totalFrameMs = 0;
        maxFrameMs = 0;
        // Starting at Long.MAX_VALUE means the first measured frame time, whatever it is, becomes
        // the minimum.
        minFrameMs = Long.MAX_VALUE;
        totalDetectorMs = 0;
        maxDetectorMs = 0;
        minDetectorMs = Long.MAX_VALUE;
        intervalRuns = 0;
        framesPerSecond = 0;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        cancelToken = new CancellableExecutor(TaskExecutors.MAIN_THREAD);

        // Once a second, publish the frames counted in the last second.
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override public void run()
                    {
                        // This runs on the Timer's own background thread. With a zero delay, the
                        // first run happens at once and publishes 0.
                        framesPerSecond = intervalRuns;
                        intervalRuns = 0;
                    }
                }, 0, 1000);
    }

    /**
     * Leaves intervalRuns and framesPerSecond alone, because the timer task manages those two.
     */
    public final void resetLatencyStats()
    {
        numRuns = 0;
        totalFrameMs = 0;
        maxFrameMs = 0;
        minFrameMs = Long.MAX_VALUE;
        totalDetectorMs = 0;
        maxDetectorMs = 0;
        minDetectorMs = Long.MAX_VALUE;
    }

    @Override
    public void stop()
    {
       // Marks the executor, which is built over the main-thread executor, as cancelled.
       cancelToken.cancelled.set(true);
        resetLatencyStats();
       // A cancelled Timer cannot schedule tasks again, so after stop the per-second task is gone
       // for good and framesPerSecond keeps its last value.
       timer.cancel();
    }
}
