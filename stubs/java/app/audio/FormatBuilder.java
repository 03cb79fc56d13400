// Stand-in for ExoPlayer's Format.Builder (bundled in the ads SDK).
package app.audio;

public final class FormatBuilder {
    public String id;
    public String sampleMimeType;
    /**
     * Ints default to 0, not ExoPlayer's Format.NO_VALUE.
     */
    public int maxInputSize;
    public int channelCount;
    public int sampleRate;
    public String language;
}
