/*
 * Callbacks for brush mode start, reset, item change, brush choice and drawing count;
 * BrushController calls onDrawingCountChanged.
 */
package app.brush;

import photo.music.video.menphoto.suiteditor.callerid.magicbrush.BrushMode;

public interface BrushEventListener {

    void onModeStart(BrushMode mode);

    void onDrawingCountChanged(BrushMode mode, int count);

    void onBrushSelected(int brushResId);

    void onModeItemChanged(BrushMode mode, int position);

    void onModeReset(BrushMode mode);
}
