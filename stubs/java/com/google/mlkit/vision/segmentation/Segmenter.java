// Stand-in for ML Kit's Segmenter interface.
package com.google.mlkit.vision.segmentation;

import app.bitmap.BitmapImage;

import com.google.android.gms.tasks.Task;

public interface Segmenter {
    Task<SegmentationMask> process(BitmapImage image);
}
