/*
 * Opens or closes the brush panel inside the panel container, hiding all the others either way.
 * Its visibility also gates MagicEditTouchListener, so opening it makes strokes on the sticker
 * container draw with the magic brush, and closing it hands touches back to that container's click
 * listener.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * Toggles the filter panel. If it is open, everything is hidden. Otherwise the container shows
 * with the filter panel as the only visible panel.
 */
public class BrushPanelToggle implements View.OnClickListener {
    public final MagicEditActivity activity;

    public BrushPanelToggle(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only the brush panel is checked, so clicking while another panel is open switches to
        // the brush.
        if (activity.brushPanel.getVisibility() == View.VISIBLE) {
            // Every panel is reset so brushPanel reads GONE afterwards, which both reopens on the
            // next click and stops brush drawing.
            activity.panelContainer.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        } else {
            // The container is shown with the brush panel as the only visible child.
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.VISIBLE);
            activity.textPanel.setVisibility(View.GONE);
        }
    }
}
