// Stand-in for ExoPlayer's ParsableByteArray (bundled in the ads SDK; AppUtils and AudioFrameReader read through it).
package app.audio;

public final class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray(int limit, int unused) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public int position() {
        return position;
    }

    public int limit() {
        return limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    /**
     * Takes any value; ExoPlayer's ParsableByteArray rejects a position outside 0 to limit, and
     * its skipBytes goes through that check.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public void readInto(BitReader reader, int length) {
        readBytes(reader.data, 0, length);
        reader.bitPosition = 0;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readInt() {
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }
}
