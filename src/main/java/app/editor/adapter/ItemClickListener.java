/*
 * Handles clicks for three kinds of holder, chosen by which constructor overload is used and
 * recorded in kind. For either tab holder, it moves that holder's adapter's ViewPager to the
 * tapped page. For a brush holder, it records the tapped row as the selection, reports that brush
 * to the adapter's listener and redraws the list.
 */
package app.editor.adapter;

import android.view.View;

import app.brush.BrushListAdapter;

public final class ItemClickListener implements View.OnClickListener {
    // 0: image tab holder, 1: suit category holder, 2: brush holder
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ImageTabAdapter.TabViewHolder) this.target).outer.viewPager.setCurrentItem(((ImageTabAdapter.TabViewHolder) this.target).getAdapterPosition());
                break;
            case 1:
                ((CategoryTabAdapter.CategoryViewHolder) this.target).outer.viewPager.setCurrentItem(((CategoryTabAdapter.CategoryViewHolder) this.target).getAdapterPosition());
                break;
            // Any kind other than 0 or 1 is treated as a brush holder; the third constructor is
            // the one that sets kind to 2.
            default:
                ((BrushListAdapter.BrushViewHolder) this.target).outer.selectedPosition = ((BrushListAdapter.BrushViewHolder) this.target).getLayoutPosition();
                ((BrushListAdapter.BrushViewHolder) this.target).outer.listener.onItemSelected(BrushListAdapter.brushes.get(((BrushListAdapter.BrushViewHolder) this.target).outer.selectedPosition));
                ((BrushListAdapter.BrushViewHolder) this.target).outer.notifyDataSetChanged();
                break;
        }
    }

    public ItemClickListener(ImageTabAdapter.TabViewHolder target) {
        this.kind = 0;
        this.target = target;
    }

    public ItemClickListener(CategoryTabAdapter.CategoryViewHolder target) {
        this.kind = 1;
        this.target = target;
    }

    public ItemClickListener(BrushListAdapter.BrushViewHolder target) {
        this.kind = 2;
        this.target = target;
    }

}
