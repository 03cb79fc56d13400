// Stand-in for ExoPlayer's SectionPayloadReader (bundled in the ads SDK).
package app.audio;

public interface SectionReader {
    void prepareTracks(TimestampAdjuster adjuster, TrackOutputs outputs, extractor.TrackIdGenerator idGenerator);

    void parseSection(ParsableByteArray data);
}
