/*
 * Binds each colour string to one inflated swatch whose background shows that colour. Every bind
 * gives the holder a fresh ShadowColorSelectListener holding this adapter. A tap hands the
 * holder's layout position to that listener, which reads colors and activity from the adapter
 * again. The colors array is kept by reference, so its entries at tap time decide the colour used.
 */
package app.editor.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.OnViewActionListener;

/**
 * Swatches of colour strings that set the text shadow colour. hasAsset and assetIndex are accepted
 * but not stored.
 */
public class ShadowColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by ShadowColorSelectListener on every tap to reach the text sticker and the shadow seek
     * bars.
     */
    public MagicEditActivity activity;
    /**
     * Indexed by adapter position both here and in the select listener, so its order is the swatch
     * order.
     */
    public String[] colors;

    public ShadowColorAdapter(MagicEditActivity activity, String[] colors, boolean hasAsset, int assetIndex) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of an exception.
        return colors != null ? colors.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShadowColorViewHolder vh = (ShadowColorViewHolder) holder;
        // Each entry must be a Color.parseColor string, or binding throws.
        vh.shapeView.setBackgroundColor(Color.parseColor(colors[position]));
        // Set on every bind, so a recycled holder always points at this adapter.
        vh.listener = new ShadowColorSelectListener(this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent still
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_shape, parent, false);
        return new ShadowColorViewHolder(itemView);
    }

    /**
     * Caches the swatch view and forwards taps on the whole item to the listener set at bind time.
     */
    public static class ShadowColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public OnViewActionListener listener;
        public View shapeView;
        public ShadowColorViewHolder(View itemView) {
            super(itemView);
            shapeView = itemView.findViewById(R.id.v_shape);
            // The whole item view takes the click, not just the swatch inside it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The index passed on is getLayoutPosition() at click time, not the position from bind.
            listener.onAction(v, getLayoutPosition());
        }

    }
}
