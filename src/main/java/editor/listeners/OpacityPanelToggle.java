/*
 * Opens or closes the opacity panel inside the panel container. A click while it is visible hides
 * the container and every panel. Any other click shows the container with opacity as the only
 * visible panel, whichever panel was open before.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * Toggles the crop panel. If it is open, everything is hidden. Otherwise the container shows with
 * the crop panel as the only visible panel.
 */
public class OpacityPanelToggle implements View.OnClickListener {
    public final MagicEditActivity activity;

    public OpacityPanelToggle(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only the opacity panel is checked, so clicking while another panel is open switches to
        // opacity.
        if (activity.opacityPanel.getVisibility() == View.VISIBLE) {
            // Every panel is set GONE, not just the container, so opacityPanel reads GONE and the
            // next click opens it.
            activity.panelContainer.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        } else {
            // The container must be visible, or the opacity panel inside it would not show.
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.VISIBLE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        }
    }
}
