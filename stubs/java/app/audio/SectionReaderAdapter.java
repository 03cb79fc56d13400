// Stand-in for ExoPlayer's SectionReader (bundled in the ads SDK).
package app.audio;

public final class SectionReaderAdapter {
    public final com.google.android.gms.internal.ads.f0_2 reader;

    public SectionReaderAdapter(com.google.android.gms.internal.ads.f0_2 reader) {
        this.reader = reader;
    }
}
