package app.editor.adapter;

import android.view.View;

import filters.FilterItem;
import editor.listeners.EraserFilterTask;
import photo.music.video.menphoto.suiteditor.callerid.activity.EraserActivity;

/**
 * Moves the highlight to the tapped filter and starts EraserFilterTask on the owning
 * EraserActivity.
 */
public class FilterApplyListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.FilterViewHolder holder;
    public final FilterItem item;

    public FilterApplyListener(FilterAdapter adapter, FilterAdapter.FilterViewHolder holder, FilterItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // The old index is passed before selectedIndex is reassigned. Reversing these steps would
        // pass the new index twice.
        adapter.notifyItemChanged(adapter.selectedIndex);
        adapter.selectedIndex = holder.getAdapterPosition();
        adapter.notifyItemChanged(holder.getAdapterPosition());
        // callback must be an EraserActivity, or this cast throws. defaultFilter is assigned
        // before the task starts.
        EraserActivity activity = (EraserActivity) adapter.callback;
        activity.defaultFilter = item;
        new EraserFilterTask(activity).execute();
    }
}
