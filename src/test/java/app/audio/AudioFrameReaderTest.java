/*
 * Checks that the reader recovers after a bad header. A sync word with an invalid header, then
 * stray bytes, then two valid frames must produce exactly two samples of 104 bytes each. The
 * anonymous output records only sample sizes, so the assertion sees the frame boundaries and
 * nothing else.
 */
package app.audio;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.ads.lu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AudioFrameReaderTest {
    /** A 104-byte MPEG-1 layer III frame: 32 kbit/s at 44.1 kHz, header FF FB 10 64. */
    static byte[] frame() {
        byte[] frame = new byte[104];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = 0x10;
        frame[3] = 0x64;
        return frame;
    }

    @Test
    public void aSyncWordWithABadHeaderIsSkippedAndTheFramesAfterItAreFound() {
        List<Integer> samples = new ArrayList<>();
        AudioFrameReader reader = new AudioFrameReader("en");
        reader.output = new lu() {
            @Override
            public void d(TrackFormat format) {
            }

            @Override
            public void a(ParsableByteArray data, int length, int flags) {
                // The bytes are skipped unread; only their sizes matter here.
                data.skipBytes(length);
            }

            @Override
            public void f(long timeUs, int flags, int size, int offset, Object cryptoData) {
                samples.add(size);
            }
        };
        reader.g(0, 0);
        // a sync word whose header has bitrate index 0, three stray bytes, then two frames
        byte[] stream = new byte[4 + 3 + 2 * 104];
        stream[0] = (byte) 0xFF;
        stream[1] = (byte) 0xE2;
        stream[4] = 0x12;
        stream[5] = 0x34;
        stream[6] = 0x56;
        System.arraycopy(frame(), 0, stream, 7, 104);
        System.arraycopy(frame(), 0, stream, 7 + 104, 104);
        ParsableByteArray data = new ParsableByteArray(stream.length, 0);
        data.data = stream;
        reader.e(data);
        assertEquals(Arrays.asList(104, 104), samples);
    }
}
