/*
 * Builds a list of BrushItems one at a time: each call wraps the current frames list in a new item
 * and hands back a fresh list for the next brush.
 */
package app.brush;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BrushChainBuilder {

    /**
     * Adds the brush with the given frames to out and returns an empty list for the next brush.
     */
    public static ArrayList<Integer> build(int resId, ArrayList<Integer> frames, boolean flag, Context context, List<BrushItem> out) {
        // The item keeps this frames list itself, so the caller must fill the returned list next
        // rather than reuse this one.
        out.add(new BrushItem(resId, frames, flag, context));
        return new ArrayList<>();
    }
}
