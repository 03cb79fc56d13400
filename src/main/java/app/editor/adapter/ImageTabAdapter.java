/*
 * Supplies the tabs of a RecyclerTabLayout tied to a ViewPager, one text tab per pager page, with
 * the labels taken from a list of strings. The tab at the inherited indicatorPosition has its icon
 * marked selected and white text. A tap on the title or anywhere on the row moves the pager to
 * that tab's page.
 */
package app.editor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.utils.RecyclerTabLayout;

public class ImageTabAdapter extends RecyclerTabLayout.Adapter<ImageTabAdapter.TabViewHolder> {

    public final Context context;
    /**
     * The empty list set here is replaced by the constructor argument, so after construction this
     * is the caller's list.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public final PagerAdapter pagerAdapter;

    public ImageTabAdapter(ViewPager viewPager, Context context, ArrayList<String> titles) {
        super(viewPager);
        // Captured once for getItemCount, so the pager needs its adapter before this adapter is
        // constructed.
        this.pagerAdapter = viewPager.getAdapter();
        this.context = context;
        this.titles = titles;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // Position runs up to the pager's page count, so titles must have at least that many
        // entries.
        holder.titleView.setText(titles.get(position));
        // Only the tab whose position equals indicatorPosition is drawn selected with white text.
        // All other tabs get black text.
        holder.iconView.setSelected(position == indicatorPosition);
        Resources resources = context.getResources();
        if (position == indicatorPosition) {
            holder.titleView.setTextColor(resources.getColor(R.color.white));
        } else {
            holder.titleView.setTextColor(resources.getColor(R.color.black));
        }
        // The title gets its own listener on each bind, in addition to the row listener set in the
        // holder constructor. Both move the pager to the same page.
        holder.titleView.setOnClickListener(new TabClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return pagerAdapter.getCount();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        // adapter owning this holder, used by ItemClickListener
        public final ImageTabAdapter outer = ImageTabAdapter.this;
        public ImageView iconView;
        public TextView titleView;

        public TabViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.tvImageTitle);
            // Row clicks are routed through ItemClickListener kind 0.
            itemView.setOnClickListener(new ItemClickListener(this));
        }

    }
}
