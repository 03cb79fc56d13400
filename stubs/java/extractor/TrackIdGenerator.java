// Stand-in for ExoPlayer's TsPayloadReader.TrackIdGenerator (bundled in the ads SDK).
package extractor;

public final class TrackIdGenerator {
    public int trackId = -1;

    /**
     * Starts at 0 and steps by 1, and the format id has no program prefix, unlike ExoPlayer's,
     * which starts at a given first id and uses a given step.
     */
    public void generateNewId() {
        trackId++;
    }

    public String getFormatId() {
        return Integer.toString(trackId);
    }

    public void ensureInitialized() {
        if (trackId < 0) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
