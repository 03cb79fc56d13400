/*
 * Scans a byte stream for frames that start with an 0xFF byte followed by a byte whose top three
 * bits are all set, and parses each frame's 4-byte header. It sends the track format to the output
 * once, then writes each header and frame body to the output and reports the frame as one sample.
 * The state field, bytesRead and pendingSync carry progress between calls to e, so input can
 * arrive in chunks of any size. f must run before e so that output and trackId are set; g supplies
 * the start time, and a returns the reader to the search state.
 */
package app.audio;

public final class AudioFrameReader implements com.google.android.gms.internal.ads.y_2 {
    /**
     * Holds the four header bytes. Byte 0 is set to 0xFF once in the constructor, because a match
     * means that byte was 0xFF and the search copies only the second sync byte.
     */
    public final ParsableByteArray headerScratch;
    public final FrameHeader headerParser;
    public final String language;
    public String trackId;
    public com.google.android.gms.internal.ads.lu output;
    // 0: searching for the sync word, 1: reading the 4-byte header, otherwise: copying the frame body
    public int state;
    public int frameSize;
    public boolean formatSent;
    /**
     * True when the last byte scanned was 0xFF, so a sync pair split across two calls to e is
     * still found.
     */
    public boolean pendingSync;
    /**
     * Holds -9223372036854775807L while the time is unknown; in that case frame bodies are still
     * written but no sample is reported.
     */
    public long timeUs;
    public long frameDurationUs;
    /**
     * Counts header bytes (2 to 4) in state 1 and keeps counting through the body in state 2, so
     * it ends at frameSize.
     */
    public int bytesRead;

    public AudioFrameReader(String language) {
        this.state = 0;
        this.headerScratch = new ParsableByteArray(4, 1);
        this.headerScratch.data[0] = (byte) 0xFF;
        this.headerParser = new FrameHeader();
        this.timeUs = -9223372036854775807L;
        this.language = language;
    }

    @Override
    public void a() {
        this.state = 0;
        this.bytesRead = 0;
        this.pendingSync = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public void f(TrackOutputs outputs, extractor.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        this.trackId = idGenerator.getFormatId();
        idGenerator.ensureInitialized();
        // trackId is read from the generator before ensureInitialized, and the output track is
        // requested with type 1.
        this.output = outputs.track(idGenerator.trackId, 1);
    }

    @Override
    public void g(long time, int flags) {
        // The unknown-time marker is ignored, so an earlier time is kept instead of being cleared.
        if (time != -9223372036854775807L) {
            this.timeUs = time;
        }
    }

    @Override
    public void e(ParsableByteArray data) {
        com.google.android.gms.internal.ads.vg.b(this.output);
        outer:
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0:
                    byte[] bytes = data.data;
                    int pos = data.position();
                    int limit = data.limit();
                    while (pos < limit) {
                        byte b = bytes[pos];
                        boolean isFF = (b & 0xFF) == 0xFF;
                        int syncFound = 0;
                        // A match needs the previous byte to be 0xFF and the current byte to have
                        // 0xE0 set. Example: for bytes FF E3, pendingSync is true at E3 and E3 &
                        // E0 == E0, so the position moves past E3, the scratch holds FF E3, and
                        // bytesRead is 2.
                        if (this.pendingSync && (b & 0xE0) == 0xE0) {
                            syncFound = 1;
                        }
                        // pendingSync is updated before the match is handled and cleared on a
                        // match, so the second sync byte can never pair with the next byte.
                        this.pendingSync = isFF;
                        if (syncFound != 0) {
                            data.setPosition(pos + 1);
                            this.pendingSync = false;
                            this.headerScratch.data[1] = bytes[pos];
                            this.bytesRead = 2;
                            this.state = 1;
                            continue outer;
                        } else {
                            pos++;
                        }
                    }
                    // No match in this chunk means every byte is consumed; pendingSync still
                    // records whether the last byte was 0xFF.
                    data.setPosition(limit);
                    break;
                case 1:
                    // Reads at most the bytes still needed to reach 4. If the chunk runs out
                    // first, the state stays 1 and the next call to e finishes the header.
                    int min = Math.min(data.bytesLeft(), 4 - this.bytesRead);
                    data.readBytes(this.headerScratch.data, this.bytesRead, min);
                    this.bytesRead += min;
                    if (this.bytesRead >= 4) {
                        this.headerScratch.setPosition(0);
                        // A header the parser rejects sends the reader back to the search starting
                        // after these bytes, and nothing is written to the output.
                        if (!this.headerParser.parse(this.headerScratch.readInt())) {
                            // Not a header: the search for the next sync word resumes after it.
                            this.bytesRead = 0;
                            this.state = 0;
                            break;
                        } else {
                            this.frameSize = this.headerParser.frameSize;
                            if (!this.formatSent) {
                                // Computed only from the first accepted header. Example: 1152
                                // samples at 44100 Hz gives 1152000000 / 44100 = 26122 µs after
                                // integer division.
                                this.frameDurationUs = (this.headerParser.samplesPerFrame * 1000000L) / this.headerParser.sampleRate;
                                FormatBuilder format = new FormatBuilder();
                                format.id = this.trackId;
                                format.sampleMimeType = this.headerParser.mimeType;
                                // The input size limit is fixed at 4096 whatever frameSize the
                                // header gives.
                                format.maxInputSize = 4096;
                                format.channelCount = this.headerParser.channels;
                                format.sampleRate = this.headerParser.sampleRate;
                                format.language = this.language;
                                this.output.d(new TrackFormat(format));
                                this.formatSent = true;
                            }
                            this.headerScratch.setPosition(0);
                            // The four header bytes go to the output first, so each sample written
                            // to the output starts with its header.
                            this.output.a(this.headerScratch, 4, 0);
                            this.state = 2;
                            break;
                        }
                    } else {
                        break;
                    }
                default:
                    // bytesRead is already 4 here, so frameSize counts the header too. Example:
                    // frameSize 417 means 413 body bytes, possibly split over several calls to e.
                    int bodyBytes = Math.min(data.bytesLeft(), this.frameSize - this.bytesRead);
                    this.output.a(data, bodyBytes, 0);
                    this.bytesRead += bodyBytes;
                    if (this.bytesRead >= this.frameSize) {
                        if (this.timeUs != -9223372036854775807L) {
                            // The whole frame is reported as one sample of frameSize bytes at
                            // timeUs, and timeUs then moves forward by one frame duration for the
                            // next frame.
                            this.output.f(this.timeUs, 1, this.frameSize, 0, null);
                            this.timeUs += this.frameDurationUs;
                        }
                        this.bytesRead = 0;
                        this.state = 0;
                        break;
                    } else {
                        break;
                    }
            }
        }
    }

    @Override
    public void c() {
    }
}
