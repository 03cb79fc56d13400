// Stand-in for ML Kit's selfie segmenter; not a model: the mask comes from each pixel's colour distance to the border's mean colour.
package com.google.mlkit.vision.segmentation.internal;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.bitmap.BitmapImage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import common.TaskRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;


public class SegmenterImpl implements Segmenter {
    public final TaskRunner runner;
    public final SelfieSegmenterOptions options;

    public SegmenterImpl(TaskRunner runner, SelfieSegmenterOptions options) {
        this.runner = runner;
        this.options = options;
    }

    @Override
    public Task<SegmentationMask> process(BitmapImage image) {
        return Tasks.call(runner, () -> mask(image.bitmap));
    }

    public SegmentationMask mask(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float red = 0, green = 0, blue = 0;
        int border = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (y == 0 || y == h - 1 || x == 0 || x == w - 1) {
                    int c = pixels[y * w + x];
                    red += Color.red(c);
                    green += Color.green(c);
                    blue += Color.blue(c);
                    border++;
                }
            }
        }
        red /= border;
        green /= border;
        blue /= border;
        int mw = options.rawSizeMask ? 256 : w, mh = options.rawSizeMask ? 256 : h;
        ByteBuffer buffer = ByteBuffer.allocateDirect(mw * mh * 4).order(ByteOrder.nativeOrder());
        for (int y = 0; y < mh; y++) {
            for (int x = 0; x < mw; x++) {
                int c = pixels[y * h / mh * w + x * w / mw];
                float dr = Color.red(c) - red, dg = Color.green(c) - green, db = Color.blue(c) - blue;
                // ML Kit's confidences come from its model, but here the border distance alone
                // decides. The distance is scaled by 1/441.67, and confidence rises linearly from
                // 0 at 0.08 to 1 at 0.25. For example, a raw distance of 72.9 gives 0.165, which
                // scores (0.165 - 0.08) / 0.17 = 0.5.
                float distance = (float) Math.sqrt(dr * dr + dg * dg + db * db) / 441.67f;
                buffer.putFloat(Math.min(1f, Math.max(0f, (distance - 0.08f) / 0.17f)));
            }
        }
        buffer.rewind();
        return new SegmentationMask(buffer, mw, mh);
    }
}
