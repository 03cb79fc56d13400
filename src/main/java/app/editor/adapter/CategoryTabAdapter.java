/*
 * Supplies the tab strip of a RecyclerTabLayout tied to a ViewPager, one tab per pager page. Each
 * tab shows a suit category's icon, loaded through Glide, and the category's title. The number of
 * tabs comes from the pager's adapter, but the icon and text come from the categories list, so the
 * list needs an entry for every pager page. Tapping the row or its icon moves the pager to that
 * tab's page. The tab at the inherited indicatorPosition is tinted blue-grey and the others black.
 */
package app.editor.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.api.suitpojo.SuitItem;
import photo.music.video.menphoto.suiteditor.callerid.utils.RecyclerTabLayout;

public class CategoryTabAdapter extends RecyclerTabLayout.Adapter<CategoryTabAdapter.CategoryViewHolder> {

    public final Context context;
    public List<SuitItem> categories;
    /**
     * Read once from the ViewPager at construction, so the pager must already have its adapter set
     * when this adapter is built, or getItemCount has nothing to count.
     */
    public final PagerAdapter pagerAdapter;

    public CategoryTabAdapter(ViewPager viewPager, Context context, List<SuitItem> categories) {
        super(viewPager);
        this.pagerAdapter = viewPager.getAdapter();
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suit_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder tabHolder, int position) {
        // With an empty list nothing is rebound, so a recycled view keeps whatever icon, text and
        // colours it showed before.
        if (categories.size() != 0) {

            Glide.with(context).load(categories.get(position).getSuiticon()).into(tabHolder.iconView);
            tabHolder.titleView.setText(categories.get(position).getCategory());
            tabHolder.titleView.setSelected(true);
            Resources resources = context.getResources();
            // Only the tab at indicatorPosition is highlighted. For example, with
            // indicatorPosition 2, tab 2 gets a blue-grey title and border while tabs 0, 1 and 3
            // get black.
            if (position == indicatorPosition) {
                tabHolder.titleView.setTextColor(resources.getColor(R.color.md_blue_grey_500));
                tabHolder.iconView.setBorderColor(resources.getColor(R.color.md_blue_grey_500));
            } else {
                tabHolder.iconView.setBorderColor(resources.getColor(R.color.black));
                tabHolder.titleView.setTextColor(resources.getColor(R.color.black));
            }
            // A new icon listener is built on every bind for the freshly bound holder, and it
            // reads the holder's adapter position only when the click happens.
            tabHolder.iconView.setOnClickListener(new CategoryTabClickListener(this, tabHolder));
        } else {
            System.out.println(">>>>>> else adapter");
        }
    }

    @Override
    public int getItemCount() {
        System.out.println(">>>>>>MADAPTER:: " + pagerAdapter.getCount());
        System.out.println(">>>>>>suitItems:: " + categories.size());
        // The count follows the pager's page count, not categories.size(), so the tab count
        // matches the pages even while the list is shorter or longer.
        return pagerAdapter.getCount();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        // adapter owning this holder, used by ItemClickListener
        public final CategoryTabAdapter outer = CategoryTabAdapter.this;
        public CircleImageView iconView;
        public TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.img_suit);
            titleView = itemView.findViewById(R.id.txtTitle);
            // Clicks on the whole row go through ItemClickListener kind 1, separately from the
            // icon listener set in onBindViewHolder.
            itemView.setOnClickListener(new ItemClickListener(this));
        }
    }
}
