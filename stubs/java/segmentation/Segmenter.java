// Stand-in for ML Kit's selfie segmenter interface.
package segmentation;

import app.bitmap.BitmapImage;

import com.google.android.gms.tasks.Task;

public interface Segmenter {
    Task<MaskData> F(BitmapImage image);
}
