/*
 * Lists image filters, each with a preview thumbnail, and highlights the one at selectedIndex.
 * Every filter is applied to the source bitmap once in the constructor, so thumbnails and items
 * share indexes and binding only loads a ready bitmap through Glide. Taps go to
 * FilterApplyListener, which moves selectedIndex and applies the filter through the callback.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import filters.FilterItem;
import photo.music.video.menphoto.suiteditor.callerid.R;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first filter is highlighted before any tap.
     */
    public int selectedIndex;
    /**
     * Filled only in the constructor with one bitmap per filter, so the up-front work grows with
     * the filter count and the source size.
     */
    public final List<Bitmap> thumbnails = new ArrayList<>();
    public final List<FilterItem> items;
    public final FilterCallback callback;
    public final Context context;

    public FilterAdapter(List<FilterItem> filters, Bitmap bitmap, Context context, FilterCallback callback) {
        this.items = filters;
        this.callback = callback;
        this.context = context;
        for (int i = 0; i < filters.size(); i++) {
            thumbnails.add(filters.get(i).filter.apply(bitmap));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        FilterItem item = items.get(position);
        holder.nameView.setText(item.name);
        holder.nameView.setSelected(true);
        holder.nameView.setAllCaps(false);
        // Only the selected row uses purple_700. Rebinding a row resets it to black, which is how
        // the old highlight is cleared.
        if (position == selectedIndex)
            holder.nameView.setTextColor(context.getResources().getColor(R.color.purple_700));
        else
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        // The thumbnail is an in-memory bitmap. Disk caching is turned off for it, while the
        // memory cache stays allowed.
        Glide.with(context)
                .asBitmap()
                .load(thumbnails.get(position))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .placeholder(R.drawable.effect_pic)
                .skipMemoryCache(false)
                .into(holder.thumbView);

        holder.itemView.setOnClickListener(new FilterApplyListener(this, holder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_filter, parent, false);
        return new FilterViewHolder(itemView);
    }

    /**
     * Declares no methods; FilterApplyListener casts the instance to EraserActivity.
     */
    public interface FilterCallback {

    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView thumbView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_filterName);
            thumbView = itemView.findViewById(R.id.iv_filterThumb);
        }
    }
}
