/*
 * Shows solid colour swatches parsed from colour strings and applies a tapped colour to the
 * activity's text sticker. Binding paints each swatch and installs a SolidColorSelectListener. The
 * holder's click passes its layout position to that listener, which reads the same colours array.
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

public class SolidColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MagicEditActivity activity;
    public String[] colors;
    /**
     * hasAsset and assetIndex are accepted but not stored.
     */
    public SolidColorAdapter(MagicEditActivity activity, String[] colors, boolean hasAsset, int assetIndex) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        // A null colours array shows an empty list rather than throwing.
        return this.colors != null ? this.colors.length : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SolidColorViewHolder vh = (SolidColorViewHolder) holder;
        // Each entry must be a colour string Color.parseColor accepts, such as "#FFAA00" or "red";
        // anything else throws IllegalArgumentException.
        vh.shapeView.setBackgroundColor(Color.parseColor(colors[position]));
        // The holder's onClick relies on this listener being set before a tap.
        vh.listener = new SolidColorSelectListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_shape, parent, false);
        return new SolidColorViewHolder(itemView);
    }

    public static class SolidColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public OnViewActionListener listener;
        public View shapeView;
        public SolidColorViewHolder(View itemView) {
            super(itemView);
            shapeView = itemView.findViewById(R.id.v_shape);
            itemView.setOnClickListener(this);
        }



        @Override
        public void onClick(View v) {
            // The index passed on is getLayoutPosition() at click time, not the position from bind.
            listener.onAction(v, getLayoutPosition());
        }

    }
}
