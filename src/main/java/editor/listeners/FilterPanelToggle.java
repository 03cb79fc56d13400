package editor.listeners;

import android.view.View;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/**
 * Toggles the filter panel. If it is open, everything is hidden. Otherwise the container shows
 * with the filter panel as the only visible panel.
 */
public class FilterPanelToggle implements View.OnClickListener {
    public final MagicEditActivity activity;

    public FilterPanelToggle(MagicEditActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Only the filter panel is checked, so clicking while another panel is open switches to
        // filters.
        if (activity.filterPanel.getVisibility() == View.VISIBLE) {
            activity.panelContainer.setVisibility(View.GONE);
            activity.toolbarPanel.setVisibility(View.GONE);
            activity.bottomPanel.setVisibility(View.GONE);
            activity.zoomPanel.setVisibility(View.GONE);
            activity.cropPanel.setVisibility(View.GONE);
            activity.filterPanel.setVisibility(View.GONE);
            activity.textPanel.setVisibility(View.GONE);
        } else {
            activity.panelContainer.setVisibility(View.VISIBLE);
            activity.toolbarPanel.setVisibility(View.GONE);
            activity.bottomPanel.setVisibility(View.GONE);
            activity.zoomPanel.setVisibility(View.GONE);
            activity.cropPanel.setVisibility(View.GONE);
            activity.filterPanel.setVisibility(View.VISIBLE);
            activity.textPanel.setVisibility(View.GONE);
        }
    }
}
