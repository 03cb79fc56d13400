package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * Toggles the toolbar panel. A click while it shows hides the container and every panel. Otherwise
 * the container opens with only the toolbar panel visible.
 */
public class ToolbarPanelToggle implements View.OnClickListener {
    public final MagicEditActivity activity;

    public ToolbarPanelToggle(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only this panel's state is tested, so a click while another panel is open switches to
        // the toolbar instead of closing.
        if (activity.toolbarPanel.getVisibility() == View.VISIBLE) {
            activity.panelContainer.setVisibility(View.GONE);
            activity.toolbarPanel.setVisibility(View.GONE);
            activity.bottomPanel.setVisibility(View.GONE);
            activity.zoomPanel.setVisibility(View.GONE);
            activity.cropPanel.setVisibility(View.GONE);
            activity.filterPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        } else {
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.toolbarPanel.setVisibility(View.VISIBLE);
            activity.bottomPanel.setVisibility(View.GONE);
            activity.zoomPanel.setVisibility(View.GONE);
            activity.cropPanel.setVisibility(View.GONE);
            activity.filterPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        }
    }
}
