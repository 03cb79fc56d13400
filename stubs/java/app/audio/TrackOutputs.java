// Stand-in for ExoPlayer's ExtractorOutput (bundled in the ads SDK).
package app.audio;

public interface TrackOutputs {
    com.google.android.gms.internal.ads.lu track(int id, int type);
}
