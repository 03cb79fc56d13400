// Stand-in for firebase-encoders-proto's LengthCountingOutputStream (package-private in the jar).
package support;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;

    public CountingOutputStream(int unused) {
    }

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Adds len without checking off and len against the array's bounds, whereas OutputStream's
        // contract makes an out-of-range off or len throw IndexOutOfBoundsException.
        count += len;
    }
}
