/*
 * Opens or closes the background panel inside the shared panel container. Both branches set the
 * container and all six panels explicitly. Whatever was showing before, the result is either
 * everything hidden or the container with the background panel alone. It touches only the
 * activity's public view fields, so those must be assigned before the first click.
 */
package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * Toggles the toolbar panel. A click while it shows hides the container and every panel. Otherwise
 * the container opens with only the toolbar panel visible.
 */
public class BackgroundPanelToggle implements View.OnClickListener {
    public final MagicEditActivity activity;

    public BackgroundPanelToggle(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only this panel's state is tested, so a click while another panel is open switches to
        // the background panel instead of closing.
        if (activity.backgroundPanel.getVisibility() == View.VISIBLE) {
            // Hiding the panel as well as the container means the next click sees it GONE and
            // opens rather than closes again.
            activity.panelContainer.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        } else {
            // The container must be visible too, since a child of a GONE parent is never shown.
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.backgroundPanel.setVisibility(View.VISIBLE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.blurPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
            activity.brushPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        }
    }
}
