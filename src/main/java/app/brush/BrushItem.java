/*
 * Holds a preview resource id and the frame resource ids; flag and context are accepted but not
 * stored.
 */
package app.brush;

import android.content.Context;

import java.util.List;

/**
 * One magic brush: its preview image and the frames stamped along a stroke.
 */
public class BrushItem {
    public int resId;
    public List<Integer> frameIds;

    public BrushItem(int resId, List<Integer> frameIds, boolean flag, Context context) {
        this.resId = resId;
        this.frameIds = frameIds;
    }
}
