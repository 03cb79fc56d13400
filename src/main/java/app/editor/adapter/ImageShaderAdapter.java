/*
 * Shows a strip of image shader previews and passes each tap to an OnViewActionListener along with
 * the row's position. Binding sets the preview from the resource id and installs an
 * ImageShaderSelectListener, which looks up the same id and applies it to the activity's text
 * sticker.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import photo.music.video.menphoto.suiteditor.callerid.R;
import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import app.textsticker.OnViewActionListener;

/**
 * shaderIds are drawable resource ids. The same id is both the preview image and the value passed
 * to setShader. hasAsset and assetIndex are not stored.
 */
public class ImageShaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MagicEditActivity activity;
    public int[] shaderIds;

    public ImageShaderAdapter(MagicEditActivity activity, int[] shaderIds, boolean hasAsset, int assetIndex) {
        this.activity = activity;
        this.shaderIds = shaderIds;
    }

    @Override
    public int getItemCount() {
        // shaderIds must not be null, as its length is read directly.
        return shaderIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageShaderViewHolder vh = (ImageShaderViewHolder) holder;
        vh.imageView.setImageResource(shaderIds[position]);
        // A fresh listener is set on every bind, and the holder's onClick depends on this having
        // run for the holder before a tap.
        vh.listener = new ImageShaderSelectListener(this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the item_bg layout, whose img_shader view shows the preview.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg, parent, false);
        return new ImageShaderViewHolder(itemView);
    }

    public static class ImageShaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public OnViewActionListener listener;
        public ImageView imageView;
        public ImageShaderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_shader);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The index passed on is getLayoutPosition() at click time, not the position from bind.
            listener.onAction(v, getLayoutPosition());
        }
    }

}
