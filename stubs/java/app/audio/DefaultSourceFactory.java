// Stand-in for an ads SDK copy of ExoPlayer's DefaultDataSource.Factory.
package app.audio;

public class DefaultSourceFactory implements SourceFactory {
    @Override
    public com.google.android.gms.internal.ads.fg createSource() {
        return new com.google.android.gms.internal.ads.fg();
    }
}
