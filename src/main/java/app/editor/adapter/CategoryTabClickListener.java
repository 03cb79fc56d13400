/*
 * Handles taps on a category tab's icon by moving the owner's ViewPager to the holder's adapter
 * position, read at click time.
 */
package app.editor.adapter;

import android.view.View;

public class CategoryTabClickListener implements View.OnClickListener {
    public final CategoryTabAdapter owner;
    public final CategoryTabAdapter.CategoryViewHolder holder;

    public CategoryTabClickListener(CategoryTabAdapter owner, CategoryTabAdapter.CategoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.viewPager.setCurrentItem(holder.getAdapterPosition());
    }
}
