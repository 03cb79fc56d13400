/*
 * Opens or closes the sticker panel inside the panel container. A click while it is visible hides
 * the container and every panel. Any other click shows the container with the sticker panel alone,
 * replacing whichever panel was open. Both branches assign all six panels, so at most one panel is
 * ever left visible by this toggle.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * Toggles the bottom panel. If it is already showing, the container and all panels are hidden.
 * Otherwise the container shows with the bottom panel alone.
 */
public class StickerPanelToggle implements View.OnClickListener {
    public final MagicEditActivity activity;

    public StickerPanelToggle(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only the sticker panel's visibility decides, so clicking while another panel is open
        // switches rather than closes.
        if (activity.stickerPanel.getVisibility() == View.VISIBLE) {
            // Resetting stickerPanel to GONE along with the container is what lets the next click
            // take the open branch.
            activity.panelContainer.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        } else {
            // The container is shown first, since a panel inside a GONE container stays invisible.
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.VISIBLE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        }
    }
}
