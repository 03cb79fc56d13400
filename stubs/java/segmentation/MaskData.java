// Stand-in for ML Kit's segmentation mask: one float foreground confidence per mask pixel.
package segmentation;

import java.nio.ByteBuffer;

public class MaskData {
    public final ByteBuffer buffer;
    public final int width;
    public final int height;

    public MaskData(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }
}
