/*
 * Opens or closes the blur panel with the same pattern as the other panel toggles, keyed on
 * blurPanel. When it is visible, everything is hidden; otherwise the container opens with blur
 * alone. Setting every panel on each click keeps at most one panel visible inside the container.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * Toggles the zoom panel. If it is open, everything is hidden. Otherwise the container shows with
 * the zoom panel as the only visible panel.
 */
public class BlurPanelToggle implements View.OnClickListener {
    public final MagicEditActivity activity;

    public BlurPanelToggle(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only the blur panel is checked, so clicking while another panel is open switches to
        // blur.
        if (activity.blurPanel.getVisibility() == View.VISIBLE) {
            // Resetting every panel, not just the container, leaves blurPanel GONE so the next
            // click takes the open branch.
            activity.panelContainer.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        } else {
            // Showing the container first is required; the blur panel alone would stay hidden
            // inside a GONE container.
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.VISIBLE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        }
    }
}
