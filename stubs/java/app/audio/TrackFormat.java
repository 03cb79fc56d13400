// Stand-in for ExoPlayer's Format (bundled in the ads SDK).
package app.audio;

public final class TrackFormat {
    public final FormatBuilder values;

    public TrackFormat(FormatBuilder values) {
        this.values = values;
    }
}
