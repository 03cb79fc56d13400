/*
 * Sets up an ML Kit selfie segmenter on top of the frame-statistics base. It picks stream or
 * single-image mode from the constructor flag and turns on raw-size masks when a stored preference
 * asks for them. The segmenter is built once in the constructor and held in a final field.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

import photo.music.video.menphoto.suiteditor.callerid.R;

import common.TaskRunner;

public class SegmenterProcessor extends FrameProcessorBase<SegmentationMask> {
    public final Segmenter segmenter;

    public SegmenterProcessor(Context context, boolean isStream) {
        super(context);

        SelfieSegmenterOptions.Builder builder = new SelfieSegmenterOptions.Builder();
        builder.mode = (isStream) ? 1 : 2;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(R.string.segmentation_raw_size_mask);
        // A missing preference reads as false, which leaves the builder's rawSizeMask as it was.
        boolean raw = sharedPref.getBoolean(key, false);
        if (raw) {
            builder.rawSizeMask = true;
        }

        SelfieSegmenterOptions options = new SelfieSegmenterOptions(builder);
        // The options are fixed here, so a changed preference only takes effect for a newly
        // created processor.
        segmenter = new SegmenterImpl(TaskRunner.getInstance(), options);
        Log.d("SegmenterProcessor", "SegmenterProcessor created with option: " + options);
    }
}
