// Stand-in for ML Kit's SelfieSegmenterOptions.
package com.google.mlkit.vision.segmentation.selfie;

public class SelfieSegmenterOptions {
    public final int mode;
    public final boolean rawSizeMask;

    public SelfieSegmenterOptions(Builder builder) {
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
