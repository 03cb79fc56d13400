// Stand-in for ExoPlayer's MpegAudioUtil.Header (bundled in the ads SDK).
package app.audio;

/** Decodes a 4-byte MPEG audio frame header. */
public final class FrameHeader {
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    private static final int[] BITRATE_V1_L1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] BITRATE_V2_L1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] BITRATE_V1_L2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] BITRATE_V1_L3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] BITRATE_V2 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    public String mimeType;
    public int frameSize;
    public int sampleRate;
    public int channels;
    public int samplesPerFrame;

    /** Returns false, leaving the fields as they were, when the int is not a valid header. */
    public boolean parse(int header) {
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int rateIndex = (header >>> 10) & 3;
        if ((header & 0xFFE00000) != 0xFFE00000 || version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return false;
        }
        sampleRate = SAMPLE_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int padding = (header >>> 9) & 1;
        if (layer == 3) {
            mimeType = "audio/mpeg-L1";
            samplesPerFrame = 384;
            frameSize = (12000 * (version == 3 ? BITRATE_V1_L1 : BITRATE_V2_L1)[bitrateIndex - 1] / sampleRate + padding) * 4;
        } else {
            mimeType = layer == 2 ? "audio/mpeg-L2" : "audio/mpeg";
            samplesPerFrame = layer == 1 && version != 3 ? 576 : 1152;
            // kbps serves frameSize only: ExoPlayer's MpegAudioUtil.Header also keeps the bitrate,
            // in bits per second, and the version as fields, which this class does not.
            int kbps = (version == 3 ? (layer == 2 ? BITRATE_V1_L2 : BITRATE_V1_L3) : BITRATE_V2)[bitrateIndex - 1];
            frameSize = samplesPerFrame / 8 * kbps * 1000 / sampleRate + padding;
        }
        channels = ((header >> 6) & 3) == 3 ? 1 : 2;
        return true;
    }
}
