// Stand-in for ExoPlayer's ParsableBitArray (bundled in the ads SDK).
package app.audio;

public final class BitReader {
    public final byte[] data;
    public int bitPosition;

    /**
     * Ignores limit, unlike ExoPlayer's ParsableBitArray, which stores it.
     */
    public BitReader(byte[] data, int limit, int unused) {
        this.data = data;
    }

    /** Reads count bits, most significant first. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
        }
        return value;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }
}
