// Stand-in for an ads SDK stream source.
package app.audio;

public final class StreamSource {
    public static final int DEFAULT_MODE = 0;
}
