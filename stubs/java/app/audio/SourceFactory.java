// Stand-in for an ads SDK copy of ExoPlayer's DataSource.Factory.
package app.audio;

public interface SourceFactory {
    com.google.android.gms.internal.ads.fg createSource();
}
