// Stand-in for ExoPlayer's TimestampAdjuster (bundled in the ads SDK).
package app.audio;

public final class TimestampAdjuster {
}
