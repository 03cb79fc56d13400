/*
 * Handles taps on an image tab's title by moving the owner's ViewPager to the holder's adapter
 * position, read when the click happens.
 */
package app.editor.adapter;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final ImageTabAdapter owner;
    public final ImageTabAdapter.TabViewHolder holder;

    public TabClickListener(ImageTabAdapter owner, ImageTabAdapter.TabViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.viewPager.setCurrentItem(holder.getAdapterPosition());
    }
}
