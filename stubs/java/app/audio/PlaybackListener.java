// Stand-in for ExoPlayer's AnalyticsListener (bundled in the ads SDK).
package app.audio;

public interface PlaybackListener {
    void onLoadEvent(EventInfo info, LoadInfo load);

    void onTrackEvent(EventInfo info, TrackEventData data);
}
