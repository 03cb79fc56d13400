package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.app.ActivityManager;
import android.content.Context;

import segment.tasks.CancellableExecutor;
import segment.tasks.FrameProcessor;

import java.util.Timer;
import java.util.TimerTask;

import tasks.MainExecutors;

public abstract class FrameProcessorBase<T> implements FrameProcessor {
    public final ActivityManager activityManager;
    public final Timer timer;
    public final CancellableExecutor cancelToken;
    public int framesThisSecond;
    public int framesPerSecond;
    public int frameCount;
    public long startTime;
    public long lastTime;
    public long minLatency;
    public long totalLatency;
    public long lastLatency;
    public long maxLatency;

    public FrameProcessorBase(Context context)
    {
        timer = new Timer();
        frameCount = 0;
        startTime = 0;
        lastTime = 0;
        // Starts at the largest value so the first measured latency becomes the minimum.
        minLatency = Long.MAX_VALUE;
        totalLatency = 0;
        lastLatency = 0;
        maxLatency = Long.MAX_VALUE;
        framesThisSecond = 0;
        framesPerSecond = 0;
        // "activity" is the string value of Context.ACTIVITY_SERVICE.
        activityManager = (ActivityManager) context.getSystemService("activity");
        cancelToken = new CancellableExecutor(MainExecutors.MAIN_THREAD);

        // Once a second, publish the frames counted in the last second.
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override public void run()
                    {
                        framesPerSecond = framesThisSecond;
                        framesThisSecond = 0;
                    }
                }, 0, 1000);
    }

    /**
     * Leaves framesThisSecond and framesPerSecond alone, because the timer task manages those two.
     */
    public final void resetStats()
    {
        frameCount = 0;
        startTime = 0;
        lastTime = 0;
        minLatency = Long.MAX_VALUE;
        totalLatency = 0;
        lastLatency = 0;
        maxLatency = Long.MAX_VALUE;
    }

    @Override
    public void stop()
    {
       // A Timer cannot be scheduled again after cancel, so this processor stops counting frames
       // for good after stop().
       cancelToken.cancelled.set(true);
        resetStats();
       timer.cancel();
    }
}
