// Stand-in for an ads SDK copy of ExoPlayer's DataSource.Factory.
package app.audio;

public interface DataSourceFactory {
    com.google.android.gms.internal.ads.i4_2 createDataSource();
}
