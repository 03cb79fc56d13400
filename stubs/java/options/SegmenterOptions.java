// Stand-in for ML Kit's selfie segmenter options.
package options;

public class SegmenterOptions {
    public final int mode;
    public final boolean rawSizeMask;

    public SegmenterOptions(Builder builder) {
        this.mode = builder.mode;
        this.rawSizeMask = builder.rawSizeMask;
    }

    @Override
    public String toString() {
        return "SegmenterOptions{mode=" + mode + ", rawSizeMask=" + rawSizeMask + "}";
    }

    public static class Builder {
        public int mode = 1;
        public boolean rawSizeMask;
    }
}
