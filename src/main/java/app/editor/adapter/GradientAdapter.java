package app.editor.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.OnViewActionListener;

/**
 * Swatches of colour strings that set the text shadow colour. hasAsset and assetIndex are accepted
 * but not stored.
 */
public class GradientAdapter extends RecyclerView.e_2 {
    public MagicEditActivity activity;
    public String[] colors;

    public GradientAdapter(MagicEditActivity activity, String[] colors, boolean hasAsset, int assetIndex) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int a() {
        // A null array gives an empty list instead of an exception.
        return colors != null ? colors.length : 0;
    }

    @Override
    public void c(RecyclerView.a0_2 holder, final int position) {
        GradientViewHolder vh = (GradientViewHolder) holder;
        // Each entry must be a Color.parseColor string, or binding throws.
        vh.shapeView.setBackgroundColor(Color.parseColor(colors[position]));
        vh.listener = new GradientSelectListener(this);

    }

    @Override
    public RecyclerView.a0_2 d(ViewGroup parent, int viewType) {
        View itemView = com.google.android.material.datepicker.e_2.a(parent, R.layout.item_color_shape, parent, false);
        return new GradientViewHolder(itemView);
    }

    public static class GradientViewHolder extends RecyclerView.a0_2 implements View.OnClickListener{
        public OnViewActionListener listener;
        public View shapeView;
        public GradientViewHolder(View itemView) {
            super(itemView);
            LinearLayout root = itemView.findViewById(R.id.root);
            shapeView = itemView.findViewById(R.id.v_shape);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The index passed on is p() at click time, not the position from bind.
            listener.onAction(v, p());
        }

    }
}
